/*
 * Gives typed references to the views of the fragment_share layout, so callers need no repeated id
 * lookups. Either inflate overload builds the tree from that layout and passes its root to bind.
 * bind finds each required child by id in a fixed order and throws on the first one absent. Only
 * bind reaches the private constructor, so every instance has all its child fields set, final and
 * non-null, along with the root that getRoot returns. Callers must go through inflate or bind, and
 * the layout's root must be a ConstraintLayout or bind's final cast fails.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type.
 */
public final class FragmentShareBinding implements ViewBinding {
  /**
   * The inflated tree's root is kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and is not drawn, but it is
   * looked up and required like any widget.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView facebookIv;

  @NonNull
  public final FrameLayout flLandscape;

  @NonNull
  public final FrameLayout flPortrait;

  @NonNull
  public final FrameLayout flSquare;

  @NonNull
  public final ImageView instaIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSquare;

  /**
   * line1 and line2 are held as plain View because that is the type bind looks them up as, so only
   * View methods apply without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout linearIconLayout;

  @NonNull
  public final TextView moreShareTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlDownloadProgress;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final LinearLayout shareButtonLayout;

  @NonNull
  public final RelativeLayout shareIconLayout;

  @NonNull
  public final TextView shareTitleText;

  @NonNull
  public final ImageView twitterIv;

  @NonNull
  public final ImageView upImage;

  @NonNull
  public final ImageView upImageShareButton;

  /**
   * The three PlayerView fields are ExoPlayer UI views; this class only locates them and attaches
   * no player.
   */
  @NonNull
  public final PlayerView videoLandscape;

  @NonNull
  public final PlayerView videoPortrait;

  @NonNull
  public final PlayerView videoSquare;

  /**
   * Private, so an instance is only obtainable through bind, which has checked every argument for
   * null. Arguments are matched by position, so their order must follow the field order exactly.
   */
  private FragmentShareBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView facebookIv,
      @NonNull FrameLayout flLandscape, @NonNull FrameLayout flPortrait,
      @NonNull FrameLayout flSquare, @NonNull ImageView instaIv, @NonNull ImageView ivClose,
      @NonNull ImageView ivLandscape, @NonNull ImageView ivPortrait, @NonNull ImageView ivSquare,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout linearIconLayout,
      @NonNull TextView moreShareTv, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlDownloadProgress, @NonNull ImageView saveIv,
      @NonNull Button shareButton, @NonNull LinearLayout shareButtonLayout,
      @NonNull RelativeLayout shareIconLayout, @NonNull TextView shareTitleText,
      @NonNull ImageView twitterIv, @NonNull ImageView upImage,
      @NonNull ImageView upImageShareButton, @NonNull PlayerView videoLandscape,
      @NonNull PlayerView videoPortrait, @NonNull PlayerView videoSquare) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.customProgressBar = customProgressBar;
    this.facebookIv = facebookIv;
    this.flLandscape = flLandscape;
    this.flPortrait = flPortrait;
    this.flSquare = flSquare;
    this.instaIv = instaIv;
    this.ivClose = ivClose;
    this.ivLandscape = ivLandscape;
    this.ivPortrait = ivPortrait;
    this.ivSquare = ivSquare;
    this.line1 = line1;
    this.line2 = line2;
    this.linearIconLayout = linearIconLayout;
    this.moreShareTv = moreShareTv;
    this.progressBar = progressBar;
    this.rlDownloadProgress = rlDownloadProgress;
    this.saveIv = saveIv;
    this.shareButton = shareButton;
    this.shareButtonLayout = shareButtonLayout;
    this.shareIconLayout = shareIconLayout;
    this.shareTitleText = shareTitleText;
    this.twitterIv = twitterIv;
    this.upImage = upImage;
    this.upImageShareButton = upImageShareButton;
    this.videoLandscape = videoLandscape;
    this.videoPortrait = videoPortrait;
    this.videoSquare = videoSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is left detached, and its layout_ attributes are not turned into
   * layout params until it is added to some container.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the root, not the parent, is returned. A
    // non-null parent still lets the root get layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the top of a fragment_share tree, because all children are searched below it
   * and it is cast to ConstraintLayout once every lookup succeeds.
   */
  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still holds the missing view's id. Checks run in field order and stop at the first gap. For
    // example, if only ivClose is absent, the checks through instaIv pass, id is left at
    // R.id.ivClose, and the message ends with id/ivClose.
    missingId: {
      id = R.id.bottomBarrier;
      // The found view is assigned to the declared type without a check, so a view with this id
      // but another class fails here with ClassCastException instead of the missing-view error.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.facebookIv;
      ImageView facebookIv = ViewBindings.findChildViewById(rootView, id);
      if (facebookIv == null) {
        break missingId;
      }

      id = R.id.flLandscape;
      FrameLayout flLandscape = ViewBindings.findChildViewById(rootView, id);
      if (flLandscape == null) {
        break missingId;
      }

      id = R.id.flPortrait;
      FrameLayout flPortrait = ViewBindings.findChildViewById(rootView, id);
      if (flPortrait == null) {
        break missingId;
      }

      id = R.id.flSquare;
      FrameLayout flSquare = ViewBindings.findChildViewById(rootView, id);
      if (flSquare == null) {
        break missingId;
      }

      id = R.id.instaIv;
      ImageView instaIv = ViewBindings.findChildViewById(rootView, id);
      if (instaIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLandscape;
      ImageView ivLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscape == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivSquare;
      ImageView ivSquare = ViewBindings.findChildViewById(rootView, id);
      if (ivSquare == null) {
        break missingId;
      }

      id = R.id.line1;
      // Looked up as a plain View, so any view class with this id passes.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linearIconLayout;
      LinearLayout linearIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearIconLayout == null) {
        break missingId;
      }

      id = R.id.moreShareTv;
      TextView moreShareTv = ViewBindings.findChildViewById(rootView, id);
      if (moreShareTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlDownloadProgress;
      RelativeLayout rlDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadProgress == null) {
        break missingId;
      }

      id = R.id.saveIv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareButtonLayout;
      LinearLayout shareButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonLayout == null) {
        break missingId;
      }

      id = R.id.shareIconLayout;
      RelativeLayout shareIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareIconLayout == null) {
        break missingId;
      }

      id = R.id.shareTitleText;
      TextView shareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleText == null) {
        break missingId;
      }

      id = R.id.twitterIv;
      ImageView twitterIv = ViewBindings.findChildViewById(rootView, id);
      if (twitterIv == null) {
        break missingId;
      }

      id = R.id.upImage;
      ImageView upImage = ViewBindings.findChildViewById(rootView, id);
      if (upImage == null) {
        break missingId;
      }

      id = R.id.upImageShareButton;
      ImageView upImageShareButton = ViewBindings.findChildViewById(rootView, id);
      if (upImageShareButton == null) {
        break missingId;
      }

      id = R.id.videoLandscape;
      PlayerView videoLandscape = ViewBindings.findChildViewById(rootView, id);
      if (videoLandscape == null) {
        break missingId;
      }

      id = R.id.videoPortrait;
      PlayerView videoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (videoPortrait == null) {
        break missingId;
      }

      id = R.id.videoSquare;
      PlayerView videoSquare = ViewBindings.findChildViewById(rootView, id);
      if (videoSquare == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragmentShareBinding((ConstraintLayout) rootView, bottomBarrier, customProgressBar,
          facebookIv, flLandscape, flPortrait, flSquare, instaIv, ivClose, ivLandscape, ivPortrait,
          ivSquare, line1, line2, linearIconLayout, moreShareTv, progressBar, rlDownloadProgress,
          saveIv, shareButton, shareButtonLayout, shareIconLayout, shareTitleText, twitterIv,
          upImage, upImageShareButton, videoLandscape, videoPortrait, videoSquare);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what callers see when the layout lacks a required id, whichever
    // entry point they used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
