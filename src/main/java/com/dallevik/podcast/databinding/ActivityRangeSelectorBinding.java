/*
 * Wraps the activity_range_selector view tree in a holder with typed references. The children are:
 * backward, forward, play and zoom images, start, end and play time labels, a horizontal scroll
 * view, a seekbar placeholder, a progress bar, a plain centerView and a top bar. inflate builds
 * the tree detached and passes its root to bind. bind looks up all fifteen children in
 * alphabetical order of field name and throws, naming the first id it cannot find. Every field is
 * final and non-null afterwards, so callers keep direct references without further lookups.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.TopBarLayout;

public final class ActivityRangeSelectorBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind takes it by cast, not by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backward;

  /**
   * Typed only as View, so any view class under centerView is accepted. The other fields throw
   * ClassCastException when the found view has a different type.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final HorizontalScrollView horiScrollView;

  @NonNull
  public final ProgressBar loaderImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView playTimeText;

  /**
   * The field name differs from its layout id, seekbar_placeholder, and the lookup in bind uses
   * the id.
   */
  @NonNull
  public final LinearLayout seekbarPlaceholder;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  /**
   * Private, so bind is the only source of instances. It passes the views in field order after
   * checking each for null.
   */
  private ActivityRangeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backward, @NonNull View centerView, @NonNull TextView endTimeText,
      @NonNull TextView endTimeValue, @NonNull ImageView forward,
      @NonNull HorizontalScrollView horiScrollView, @NonNull ProgressBar loaderImage,
      @NonNull ImageView playImage, @NonNull TextView playTimeText,
      @NonNull LinearLayout seekbarPlaceholder, @NonNull TextView startTimeText,
      @NonNull TextView startTimeValue, @NonNull TopBarLayout topBarLayout,
      @NonNull ImageView zoomIn, @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.backward = backward;
    this.centerView = centerView;
    this.endTimeText = endTimeText;
    this.endTimeValue = endTimeValue;
    this.forward = forward;
    this.horiScrollView = horiScrollView;
    this.loaderImage = loaderImage;
    this.playImage = playImage;
    this.playTimeText = playTimeText;
    this.seekbarPlaceholder = seekbarPlaceholder;
    this.startTimeText = startTimeText;
    this.startTimeValue = startTimeValue;
    this.topBarLayout = topBarLayout;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects.
    // Attaching happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRangeSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Reaching the return means all fifteen lookups found a view. Every break leaves id at the
    // failed lookup.
    missingId: {
      id = R.id.backward;
      ImageView backward = ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

      // The target type is plain View, so only absence, not type, can fail this step.
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.endTimeValue;
      TextView endTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.horiScrollView;
      HorizontalScrollView horiScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horiScrollView == null) {
        break missingId;
      }

      id = R.id.loaderImage;
      ProgressBar loaderImage = ViewBindings.findChildViewById(rootView, id);
      if (loaderImage == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.playTimeText;
      TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playTimeText == null) {
        break missingId;
      }

      // This is the one lookup here whose id is snake case rather than matching the field name.
      id = R.id.seekbar_placeholder;
      LinearLayout seekbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeValue;
      TextView startTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (startTimeValue == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomOut;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityRangeSelectorBinding((ConstraintLayout) rootView, backward, centerView,
          endTimeText, endTimeValue, forward, horiScrollView, loaderImage, playImage, playTimeText,
          seekbarPlaceholder, startTimeText, startTimeValue, topBarLayout, zoomIn, zoomOut);
    }
    // For example, if zoomIn and zoomOut are both absent, the block breaks with id equal to
    // R.id.zoomIn, so only zoomIn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
