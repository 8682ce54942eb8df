/*
 * Lists every chainable call a HarkTradeMarkHolder_ model accepts: id overloads, layout and span
 * size, the partner and trademarkText attributes, and four lifecycle listeners. Every method
 * returns the builder, so a model can be configured in one chained expression.
 */
package com.dallevik.podcast.feature.home.holder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Partner;

/**
 * A Builder interface to ensure all methods from a model are included in the generated builder.
 * This is generated based on the methods in HarkTradeMarkHolder_.
 */
@EpoxyBuildScope
public interface HarkTradeMarkHolderBuilder {
    /**
     * The six id overloads take one or two keys or a list of numbers, as longs or CharSequences,
     * and each sets the same model id from a different key form.
     */
    HarkTradeMarkHolderBuilder id(long id);

    HarkTradeMarkHolderBuilder id(long id1, long id2);

    HarkTradeMarkHolderBuilder id(CharSequence id);

    HarkTradeMarkHolderBuilder id(CharSequence id1, long id2);

    HarkTradeMarkHolderBuilder id(CharSequence id1, CharSequence... id2);

    HarkTradeMarkHolderBuilder id(Number... ids);

    HarkTradeMarkHolderBuilder layout(int res);

    HarkTradeMarkHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * partner and trademarkText are the only content attributes. Everything else configures
     * identity, layout or callbacks.
     */
    HarkTradeMarkHolderBuilder partner(Partner partner);

    HarkTradeMarkHolderBuilder trademarkText(String trademarkText);

    /**
     * The listener types name HarkTradeMarkHolder_ and its ItemHolder, so callbacks receive the
     * concrete model and view holder rather than base types.
     */
    HarkTradeMarkHolderBuilder onBind(
            OnModelBoundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener);

    HarkTradeMarkHolderBuilder onUnbind(
            OnModelUnboundListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener);

    HarkTradeMarkHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener);

    HarkTradeMarkHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HarkTradeMarkHolder_, HarkTradeMarkHolder.ItemHolder> listener);
}
