/*
 * Defines the chainable configuration calls for one tag row model. Each call returns the builder,
 * so a row can be set up in one expression, and TagItemHolder_ supplies every implementation.
 * Epoxy-level settings (identity, layout, lifecycle and visibility callbacks, grid span) sit
 * beside the row's own data: a parent tag, its child tags, the ids of the selected children and
 * the parent's selected flag.
 */
package com.dallevik.podcast.feature.onboarding;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.TagItem;

import java.util.List;

/**
 * Generated builder for models of type {@link TagItemHolder_}.
 */
@EpoxyBuildScope
public interface TagItemHolderBuilder {

    /**
     * The id overloads let a row be keyed by a number, a pair of numbers, text, or text plus extra
     * parts. TagItemHolder_ hands each one straight to the matching EpoxyModel id method.
     */
    TagItemHolderBuilder id(long p0);

    TagItemHolderBuilder id(Number... p0);

    TagItemHolderBuilder id(long p0, long p1);

    TagItemHolderBuilder id(CharSequence p0);

    TagItemHolderBuilder id(CharSequence p0, long p1);

    TagItemHolderBuilder id(CharSequence p0, CharSequence... p1);

    TagItemHolderBuilder layout(int layoutRes);

    TagItemHolderBuilder onBind(
            OnModelBoundListener<TagItemHolder_, TagItemHolder.ItemHolder> p0);

    TagItemHolderBuilder onUnbind(
            OnModelUnboundListener<TagItemHolder_, TagItemHolder.ItemHolder> p0);

    TagItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> p0);

    TagItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TagItemHolder_, TagItemHolder.ItemHolder> p0);

    TagItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    TagItemHolderBuilder listener(TagItemHolder.OnTagItemClickListener listener);

    TagItemHolderBuilder parentTag(TagItem parentTag);

    TagItemHolderBuilder childTags(List<TagItem> childTags);

    TagItemHolderBuilder selectedChildTagsId(List<Integer> selectedChildTagsId);

    TagItemHolderBuilder parentTagSelected(boolean parentTagSelected);
}
