/*
 * Holds every view of the top bar: back, edit, cross, bookmark, download, share and more-dots
 * images, a download progress bar, a center guideline, a bottom line, a right text button and a
 * title. inflate builds the bar and passes it to bind. bind looks up twelve children by id in a
 * fixed order and takes topLayout from the root itself. It builds the holder only when all twelve
 * are found; otherwise it throws with the first missing id's resource name.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class TopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * A Guideline is an ordinary child view, so it must exist under its id like the visible
   * children, or bind fails.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivTopbarBookmark;

  @NonNull
  public final ImageView ivTopbarDownload;

  @NonNull
  public final ImageView moreDotsImage;

  @NonNull
  public final ProgressBar pbTopbarDownload;

  @NonNull
  public final ImageView shareImage;

  /**
   * Refers to the same object as rootView, so changes through topLayout and through getRoot affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Typed only as View, so only base View members are available through this field.
   */
  @NonNull
  public final View topbarBottomLine;

  @NonNull
  public final TextView topbarRightButton;

  @NonNull
  public final TextView topbarTitle;

  /**
   * The constructor does no checks of its own. Any required view it receives must already have
   * been found by bind.
   */
  private TopBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull Guideline centerGuideline, @NonNull ImageView editImage, @NonNull ImageView ivCross,
      @NonNull ImageView ivTopbarBookmark, @NonNull ImageView ivTopbarDownload,
      @NonNull ImageView moreDotsImage, @NonNull ProgressBar pbTopbarDownload,
      @NonNull ImageView shareImage, @NonNull ConstraintLayout topLayout,
      @NonNull View topbarBottomLine, @NonNull TextView topbarRightButton,
      @NonNull TextView topbarTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.centerGuideline = centerGuideline;
    this.editImage = editImage;
    this.ivCross = ivCross;
    this.ivTopbarBookmark = ivTopbarBookmark;
    this.ivTopbarDownload = ivTopbarDownload;
    this.moreDotsImage = moreDotsImage;
    this.pbTopbarDownload = pbTopbarDownload;
    this.shareImage = shareImage;
    this.topLayout = topLayout;
    this.topbarBottomLine = topbarBottomLine;
    this.topbarRightButton = topbarRightButton;
    this.topbarTitle = topbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a non-null parent only supplies layout params. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups follow field order and stop at the first null. If ivCross and topbarTitle are both
    // absent, only ivCross is named.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivTopbarBookmark;
      ImageView ivTopbarBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarBookmark == null) {
        break missingId;
      }

      id = R.id.ivTopbarDownload;
      ImageView ivTopbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarDownload == null) {
        break missingId;
      }

      id = R.id.moreDotsImage;
      ImageView moreDotsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreDotsImage == null) {
        break missingId;
      }

      id = R.id.pbTopbarDownload;
      ProgressBar pbTopbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbTopbarDownload == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so topLayout can never take the missing-id path.
      // It throws ClassCastException only if the root is not a ConstraintLayout, and only after
      // the nine earlier lookups have succeeded.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.topbarBottomLine;
      // A plain View is enough here, so any view type carrying this id satisfies the lookup.
      View topbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topbarBottomLine == null) {
        break missingId;
      }

      id = R.id.topbarRightButton;
      TextView topbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightButton == null) {
        break missingId;
      }

      id = R.id.topbarTitle;
      TextView topbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as topLayout, which keeps the two fields
      // identical.
      return new TopBarLayoutBinding((ConstraintLayout) rootView, backImage, centerGuideline,
          editImage, ivCross, ivTopbarBookmark, ivTopbarDownload, moreDotsImage, pbTopbarDownload,
          shareImage, topLayout, topbarBottomLine, topbarRightButton, topbarTitle);
    }
    // The id becomes its "package:type/entry" name for the message. An id these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
