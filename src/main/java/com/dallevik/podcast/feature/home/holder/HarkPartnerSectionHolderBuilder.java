package com.dallevik.podcast.feature.home.holder;

import android.text.SpannableStringBuilder;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Partner;

/**
 * Builder for the partner section Epoxy model.
 */
@EpoxyBuildScope
public interface HarkPartnerSectionHolderBuilder {

  /**
   * Add an ID to this model.
   *
   * @param id A stable ID for the model
   */
  HarkPartnerSectionHolderBuilder id(long id);

  /**
   * Add an ID to this model built from two numbers.
   *
   * @param key1 An ID to identify the model in the list.
   * @param key2 An additional ID used to identify the model if key1 matches with another.
   */
  HarkPartnerSectionHolderBuilder id(long key1, long key2);

  /** Add an ID to this model. */
  HarkPartnerSectionHolderBuilder id(CharSequence key);

  /**
   * Add an ID to this model built from a key and a number.
   *
   * @param key An ID to identify the model in the list.
   * @param id An additional ID used to identify the model if key matches with another.
   */
  HarkPartnerSectionHolderBuilder id(CharSequence key, long id);

  /**
   * Add an ID to this model built from several keys.
   *
   * @param key An ID to identify the model in the list.
   * @param others Additional IDs used to identify the model if key matches with another.
   */
  HarkPartnerSectionHolderBuilder id(CharSequence key, CharSequence... others);

  /**
   * Add an ID to this model built from several numbers.
   */
  HarkPartnerSectionHolderBuilder id(Number... ids);

  /**
   * Sets a listener that is notified when this model is bound to a view.
   */
  HarkPartnerSectionHolderBuilder onBind(
      OnModelBoundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener);

  /**
   * Sets a listener that is notified when this model is unbound from a view.
   */
  HarkPartnerSectionHolderBuilder onUnbind(
      OnModelUnboundListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener);

  /**
   * Sets a listener that is notified when the visibility of this model's view has changed.
   */
  HarkPartnerSectionHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener);

  /**
   * Sets a listener that is notified when the state of visibility of this model's view has changed.
   */
  HarkPartnerSectionHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HarkPartnerSectionHolder_, HarkPartnerSectionHolder.ItemHolder> listener);

  /**
   * The layout that this model represents.
   */
  HarkPartnerSectionHolderBuilder layout(int layoutRes);

  /**
   * Sets a callback that tells how many spans this model should use.
   */
  HarkPartnerSectionHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
  /**
   * Sets the partner shown in this section. The partner is part of the model's equality, so
   * passing one that compares unequal to the previous partner makes the list rebind this item.
   */
  HarkPartnerSectionHolderBuilder partner(Partner partner);

  /**
   * Styled section text, kept as the exact builder passed in. Editing its contents after the model
   * is added can change the model's state and trip the bind-time checks.
   */
  HarkPartnerSectionHolderBuilder harkSectionText(SpannableStringBuilder harkSectionText);

  /**
   * Trademark line for the section. Like the other properties, it has to be set before the model
   * is added to a controller.
   */
  HarkPartnerSectionHolderBuilder tradeMarkText(String tradeMarkText);
}
