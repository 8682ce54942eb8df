/*
 * Declares the chained setters for a single button row in an Epoxy list: identity, layout, span
 * size, a click listener, the button text, bottom padding and side margin, plus bound, unbound and
 * visibility callbacks. ButtonItemHolder_ implements it, so each call returns that same model for
 * further chaining.
 */
package com.dallevik.podcast.feature.podcast;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ButtonItemHolderBuilder {
    ButtonItemHolderBuilder layout(int layoutRes);

    ButtonItemHolderBuilder id(long id);

    ButtonItemHolderBuilder id(long id1, long id2);

    ButtonItemHolderBuilder id(CharSequence key);

    ButtonItemHolderBuilder id(CharSequence key1, long id2);

    ButtonItemHolderBuilder id(CharSequence key1, CharSequence... key2);

    ButtonItemHolderBuilder id(Number... ids);

    ButtonItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    ButtonItemHolderBuilder listener(ButtonItemHolder.ButtonItemClickListener listener);

    /**
     * Padding and margin are plain ints; when the model is reset, both go back to 0 and the text
     * goes back to null.
     */
    ButtonItemHolderBuilder buttonText(String buttonText);
    ButtonItemHolderBuilder paddingBottom(int paddingBottom);
    ButtonItemHolderBuilder leftRightMargin(int leftRightMargin);

    /**
     * Lifecycle callbacks are typed to ButtonItemHolder_ and its ItemHolder, matching the model
     * that implements this interface.
     */
    ButtonItemHolderBuilder onBind(OnModelBoundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener);

    ButtonItemHolderBuilder onUnbind(OnModelUnboundListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener);

    ButtonItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener);

    ButtonItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ButtonItemHolder_, ButtonItemHolder.ItemHolder> listener);
}
