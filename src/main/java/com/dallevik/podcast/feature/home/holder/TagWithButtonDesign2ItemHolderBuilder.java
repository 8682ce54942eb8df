/*
 * Declares the chained setter contract for the Epoxy model of a tag list with a button. Every
 * method returns the builder itself, so a caller can set listeners, content, loading state, id,
 * layout and span size in one expression. The concrete model named in the listener generics,
 * TagWithButtonDesign2ItemHolder_, implements it, and those generics also fix the model and holder
 * types that each callback receives.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.TagItem;
import java.util.List;

/**
 * A Builder interface to set properties on a {@link TagWithButtonDesign2ItemHolder_} instance.
 */
@EpoxyBuildScope
public interface TagWithButtonDesign2ItemHolderBuilder {
  /**
   * Bind, unbind and visibility callbacks receive the concrete model and its TagButtonHolder
   * rather than base Epoxy types.
   */
  TagWithButtonDesign2ItemHolderBuilder onBind(OnModelBoundListener<TagWithButtonDesign2ItemHolder_, TagWithButtonDesign2ItemHolder.TagButtonHolder> listener);

  TagWithButtonDesign2ItemHolderBuilder onUnbind(OnModelUnboundListener<TagWithButtonDesign2ItemHolder_, TagWithButtonDesign2ItemHolder.TagButtonHolder> listener);

  TagWithButtonDesign2ItemHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TagWithButtonDesign2ItemHolder_, TagWithButtonDesign2ItemHolder.TagButtonHolder> listener);

  TagWithButtonDesign2ItemHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TagWithButtonDesign2ItemHolder_, TagWithButtonDesign2ItemHolder.TagButtonHolder> listener);

  TagWithButtonDesign2ItemHolderBuilder tagList(List<TagItem> tagList);

  TagWithButtonDesign2ItemHolderBuilder buttonText(String buttonText);

  TagWithButtonDesign2ItemHolderBuilder descriptionText(String descriptionText);

  TagWithButtonDesign2ItemHolderBuilder title(String title);

  TagWithButtonDesign2ItemHolderBuilder actionString(String actionString);

  /**
   * The click listener type is the one declared in TagWithButtonItemHolder, so this model shares
   * that callback interface.
   */
  TagWithButtonDesign2ItemHolderBuilder listener(TagWithButtonItemHolder.TagWithButtonClickListener listener);

  TagWithButtonDesign2ItemHolderBuilder loading(boolean loading);

  /**
   * Each id overload sets the single model id that Epoxy uses to match models between builds;
   * string and multi-part keys are reduced to that one id.
   */
  TagWithButtonDesign2ItemHolderBuilder id(long id);

  TagWithButtonDesign2ItemHolderBuilder id(Number... ids);

  TagWithButtonDesign2ItemHolderBuilder id(long id1, long id2);

  TagWithButtonDesign2ItemHolderBuilder id(CharSequence key);

  TagWithButtonDesign2ItemHolderBuilder id(CharSequence key1, CharSequence... key2s);

  TagWithButtonDesign2ItemHolderBuilder id(CharSequence key, long id);

  TagWithButtonDesign2ItemHolderBuilder layout(int layoutRes);

  /**
   * Lets a grid give this row its own span count.
   */
  TagWithButtonDesign2ItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
