/*
 * Holds typed references to the views of the series_header_item layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an existing root to bind; both paths end in bind. bind looks up fourteen child
 * ids, wraps the four series-type children in their own bindings, and builds the object only when
 * every one is found. The root must be a ConstraintLayout, and the fields are final, so the object
 * never changes after construction.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomFollowButton;

public final class SeriesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rootView itself instead of looking up a child, so
   * backgroundLayout and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CustomFollowButton followButton;

  @NonNull
  public final ImageView ivPartner;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Nested bindings for the four series-type child layouts; each comes from its own bind call, so
   * their inner views were checked as well.
   */
  @NonNull
  public final SeriesItem1Binding seriesType1;

  @NonNull
  public final SeriesItem2Binding seriesType2;

  @NonNull
  public final SeriesItem3Binding seriesType3;

  @NonNull
  public final SeriesItem4Binding seriesType4;

  @NonNull
  public final Space space;

  @NonNull
  public final Barrier sponsorPartnerBarrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSponsored;

  private SeriesHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull View bottomPadding,
      @NonNull TextView descriptionText, @NonNull CustomFollowButton followButton,
      @NonNull ImageView ivPartner, @NonNull ImageView ivSponsor, @NonNull Guideline leftGuideline,
      @NonNull SeriesItem1Binding seriesType1, @NonNull SeriesItem2Binding seriesType2,
      @NonNull SeriesItem3Binding seriesType3, @NonNull SeriesItem4Binding seriesType4,
      @NonNull Space space, @NonNull Barrier sponsorPartnerBarrier, @NonNull TextView titleText,
      @NonNull TextView tvSponsored) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomPadding = bottomPadding;
    this.descriptionText = descriptionText;
    this.followButton = followButton;
    this.ivPartner = ivPartner;
    this.ivSponsor = ivSponsor;
    this.leftGuideline = leftGuideline;
    this.seriesType1 = seriesType1;
    this.seriesType2 = seriesType2;
    this.seriesType3 = seriesType3;
    this.seriesType4 = seriesType4;
    this.space = space;
    this.sponsorPartnerBarrier = sponsorPartnerBarrier;
    this.titleText = titleText;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // fixed to false; the only attaching is done in the branch below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.series_header_item, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException in addView, so
    // callers must supply a parent whenever they ask to attach; the one-argument inflate avoids
    // this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesHeaderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The return sits inside the labeled block, so the code after the block runs only when a break
    // fired; id then holds the id that was just checked and not found.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; no id check covers the
      // root itself.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.bottomPadding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.followButton;
      CustomFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.ivPartner;
      ImageView ivPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivPartner == null) {
        break missingId;
      }

      id = R.id.ivSponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.seriesType1;
      View seriesType1 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType1 == null) {
        break missingId;
      }
      // SeriesItem1Binding.bind can throw its own NullPointerException naming its inner foreground
      // id, which leaves this method before the later ids are checked.
      SeriesItem1Binding binding_seriesType1 = SeriesItem1Binding.bind(seriesType1);

      id = R.id.seriesType2;
      View seriesType2 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType2 == null) {
        break missingId;
      }
      SeriesItem2Binding binding_seriesType2 = SeriesItem2Binding.bind(seriesType2);

      id = R.id.seriesType3;
      View seriesType3 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType3 == null) {
        break missingId;
      }
      SeriesItem3Binding binding_seriesType3 = SeriesItem3Binding.bind(seriesType3);

      id = R.id.seriesType4;
      View seriesType4 = ViewBindings.findChildViewById(rootView, id);
      if (seriesType4 == null) {
        break missingId;
      }
      SeriesItem4Binding binding_seriesType4 = SeriesItem4Binding.bind(seriesType4);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sponsorPartnerBarrier;
      Barrier sponsorPartnerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sponsorPartnerBarrier == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, once as
      // rootView and once as backgroundLayout.
      return new SeriesHeaderItemBinding((ConstraintLayout) rootView, backgroundLayout,
          bottomPadding, descriptionText, followButton, ivPartner, ivSponsor, leftGuideline,
          binding_seriesType1, binding_seriesType2, binding_seriesType3, binding_seriesType4, space,
          sponsorPartnerBarrier, titleText, tvSponsored);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, with
    // ivPartner absent, the checks from bottomPadding through followButton pass, id is
    // R.id.ivPartner, and the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
