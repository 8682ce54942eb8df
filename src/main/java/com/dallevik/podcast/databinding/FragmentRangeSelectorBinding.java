/*
 * Gives typed access to the fifteen views of the fragment_range_selector layout. These are five
 * ImageViews, five TextViews, a plain View, a HorizontalScrollView, a ProgressBar, a LinearLayout
 * and a TopBarLayout. inflate creates the tree from the layout and passes its root to bind. bind
 * looks each view up by ID and constructs the binding only once all fifteen are found; otherwise
 * it throws a NullPointerException naming the first absent ID.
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

/**
 * Instances exist only through bind, after every lookup has succeeded, so each public field is
 * non-null for the binding's lifetime.
 */
public final class FragmentRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backward;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID, and callers get only
   * View methods.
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
   * Looked up under seekbar_placeholder, the only ID in this layout whose spelling differs from
   * its field name.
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
   * Parameter order matches the argument order in bind. Several neighbouring parameters share a
   * type, so a swap would still compile but bind the wrong views.
   */
  private FragmentRangeSelectorBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns the layout root rather than parent.
    // Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_range_selector, parent, false);
    // When true, this needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRangeSelectorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its ID.
    int id;
    // Fifteen lookups run in declaration order. With several views absent, the exception names the
    // earliest in this order, so backward is reported before zoomOut.
    missingId: {
      id = R.id.backward;
      ImageView backward = ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout; otherwise this throws
      // ClassCastException after all lookups succeeded.
      return new FragmentRangeSelectorBinding((ConstraintLayout) rootView, backward, centerView,
          endTimeText, endTimeValue, forward, horiScrollView, loaderImage, playImage, playTimeText,
          seekbarPlaceholder, startTimeText, startTimeValue, topBarLayout, zoomIn, zoomOut);
    }
    // getResourceName gives the full package:id/entry name of the ID that the failed lookup left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
