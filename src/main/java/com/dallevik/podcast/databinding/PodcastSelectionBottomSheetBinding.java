/*
 * Binds podcast_selection_bottom_sheet: a ConstraintLayout root with a Button, a close image, a
 * podcast image and a title text. Both inflate overloads finish in bind, which checks the four
 * children in a fixed order. It returns a fully populated binding or throws, naming the first
 * missing view, so no returned field is ever null.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class PodcastSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPodcast;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private; bind calls it only once all four views have been found.
   */
  private PodcastSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ImageView ivClose, @NonNull ImageView ivPodcast,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.ivClose = ivClose;
    this.ivPodcast = ivPodcast;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView handles the attach step, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.podcast_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup order starts with button, so if button and tvTitle are both absent, the error
      // names button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPodcast;
      ImageView ivPodcast = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcast == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child lookup succeeds, so a root of
      // another type fails here with a ClassCastException.
      return new PodcastSelectionBottomSheetBinding((ConstraintLayout) rootView, button, ivClose,
          ivPodcast, tvTitle);
    }
    // Names the first missing view, e.g. "com.dallevik.podcast:id/ivClose", in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
