/*
 * Declares the chainable setters for the header model whose generated class is HeaderItemHolder_.
 * Each method takes one value and returns the builder, so calls can be chained inside an Epoxy
 * build block.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

/**
 * Epoxy's build-scope annotation keeps Kotlin build lambdas from silently calling an outer
 * builder's setters from inside a nested one.
 */
@EpoxyBuildScope
public interface HeaderItemHolderBuilder {

    HeaderItemHolderBuilder questionData(Question question);

    HeaderItemHolderBuilder description(String description);

    HeaderItemHolderBuilder position(int position);

    HeaderItemHolderBuilder title(String playlistName);

    HeaderItemHolderBuilder playlistTitle(String playlistTitle);

    HeaderItemHolderBuilder backgroundColor(String backgroundColor);

    HeaderItemHolderBuilder foregroundColor(String foregroundColor);

    HeaderItemHolderBuilder imageList(ArrayList<String> imageList);

    HeaderItemHolderBuilder listener(HeaderItemHolder.HeaderClickListener listener);

    HeaderItemHolderBuilder clipClickListener(RoundedClipItemListener listener);

    HeaderItemHolderBuilder clipsNDuration(String clipsNDuration);

    /**
     * The id overloads mirror EpoxyModel's. Each reduces its arguments to a single long that Epoxy
     * uses to diff models, so ids must stay stable and unique within a controller.
     */
    HeaderItemHolderBuilder id(long id);

    HeaderItemHolderBuilder id(Number... ids);

    HeaderItemHolderBuilder id(long id1, long id2);

    HeaderItemHolderBuilder id(CharSequence key);

    HeaderItemHolderBuilder id(CharSequence key, long id);

    HeaderItemHolderBuilder id(CharSequence key1, CharSequence... key2);

    HeaderItemHolderBuilder layout(int layoutRes);

    HeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These four callbacks receive the generated HeaderItemHolder_ and its HeaderHolder. This lets
     * a handler read model values alongside the bound views.
     */
    HeaderItemHolderBuilder onBind(OnModelBoundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener);

    HeaderItemHolderBuilder onUnbind(OnModelUnboundListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener);

    HeaderItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener);

    HeaderItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HeaderItemHolder_, HeaderItemHolder.HeaderHolder> listener);
}
