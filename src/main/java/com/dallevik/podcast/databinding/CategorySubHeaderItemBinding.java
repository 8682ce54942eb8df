/*
 * Binds the category sub-header layout: a LinearLayout root and twenty-three descendant views of
 * mixed kinds. These are text and image views, ConstraintLayout guidelines and barriers, a
 * circular profile image, a custom image group and plain views. bind looks them up by ID in a
 * fixed order and stores them in final fields through the private constructor; inflate creates the
 * tree first and then calls bind. Any single missing ID aborts the whole binding with an
 * exception, so a returned instance has every field set.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomImagesGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CategorySubHeaderItemBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other category
   * bindings, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * Barrier and Guideline helpers are resolved by ID like any other view, so the layout must give
   * each of them an ID as well.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  /**
   * Matched to R.id.category_series_title. Its resource ID is snake_case while the field name is
   * camelCase, so searching the layout for the field name will miss it.
   */
  @NonNull
  public final TextView categorySeriesTitle;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextView clipsNDuration;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CustomImagesGroup imageGroup;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final Guideline leftGuide;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView playPauseImage;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the view with this ID
   * must be of that class.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topSpaceView;

  @NonNull
  public final TextView tvSponsored;

  @NonNull
  public final TextView userType;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView verifiedImage;

  /**
   * Private, so the only path to an instance runs through bind. The parameter order matches the
   * order of the lookups there.
   */
  private CategorySubHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull Barrier barrier3,
      @NonNull Barrier barrier4, @NonNull TextView categorySeriesTitle,
      @NonNull TextView categoryTitleText, @NonNull Guideline centerGuide,
      @NonNull TextView clipsNDuration, @NonNull TextView descriptionTextView,
      @NonNull CustomImagesGroup imageGroup, @NonNull ImageView ivSponsor,
      @NonNull Guideline leftGuide, @NonNull View line, @NonNull LinearLayout nameLayout,
      @NonNull ImageView playImage, @NonNull ImageView playPauseImage,
      @NonNull CircleImageView profileImage, @NonNull Guideline rightGuide,
      @NonNull TextView titleText, @NonNull View topSpaceView, @NonNull TextView tvSponsored,
      @NonNull TextView userType, @NonNull TextView username, @NonNull ImageView verifiedImage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.categorySeriesTitle = categorySeriesTitle;
    this.categoryTitleText = categoryTitleText;
    this.centerGuide = centerGuide;
    this.clipsNDuration = clipsNDuration;
    this.descriptionTextView = descriptionTextView;
    this.imageGroup = imageGroup;
    this.ivSponsor = ivSponsor;
    this.leftGuide = leftGuide;
    this.line = line;
    this.nameLayout = nameLayout;
    this.playImage = playImage;
    this.playPauseImage = playPauseImage;
    this.profileImage = profileImage;
    this.rightGuide = rightGuide;
    this.titleText = titleText;
    this.topSpaceView = topSpaceView;
    this.tvSponsored = tvSponsored;
    this.userType = userType;
    this.username = username;
    this.verifiedImage = verifiedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySubHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout parameters derived from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySubHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by the addView call
    // below, after inflation completes.
    View root = inflater.inflate(R.layout.category_sub_header_item, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySubHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. When a lookup returns null and breaks out, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.category_series_title;
      TextView categorySeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySeriesTitle == null) {
        break missingId;
      }

      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.clipsNDuration;
      TextView clipsNDuration = ViewBindings.findChildViewById(rootView, id);
      if (clipsNDuration == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      // A view found under this ID that is not a CustomImagesGroup causes a ClassCastException at
      // this assignment rather than the missing-ID exception.
      CustomImagesGroup imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivSponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.playPauseImage;
      ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImage == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If both topSpaceView and username were missing, only topSpaceView is reported. It is
      // checked first, and the block is left immediately.
      id = R.id.topSpaceView;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      id = R.id.userType;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.verifiedImage;
      ImageView verifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (verifiedImage == null) {
        break missingId;
      }

      // Reaching this line means all twenty-three lookups succeeded; the cast requires the layout
      // root to be a LinearLayout.
      return new CategorySubHeaderItemBinding((LinearLayout) rootView, backgroundLayout, barrier3,
          barrier4, categorySeriesTitle, categoryTitleText, centerGuide, clipsNDuration,
          descriptionTextView, imageGroup, ivSponsor, leftGuide, line, nameLayout, playImage,
          playPauseImage, profileImage, rightGuide, titleText, topSpaceView, tvSponsored, userType,
          username, verifiedImage);
    }
    // For example, a layout lacking only verifiedImage gives "Missing required view with ID:
    // <package>:id/verifiedImage", since every earlier ID was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
