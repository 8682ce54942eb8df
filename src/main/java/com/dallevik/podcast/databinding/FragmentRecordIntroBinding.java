/*
 * Gives typed access to the fourteen views of the fragment_record_intro layout. Among them are two
 * Guidelines, a SeekBar, a ProgressBar, a CustomProgressBar, a FrameLayout and a TopBarLayout.
 * inflate builds the tree from the layout and hands its root to bind. bind resolves every view by
 * ID in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first missing ID. All fields point into the tree that getRoot returns.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

/**
 * Only bind creates instances, after all fourteen lookups succeed, so no public field is null.
 */
public final class FragmentRecordIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * durationGuide and seekGuide are Guidelines, which only position other children and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline durationGuide;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ProgressBar progressBarHori;

  /**
   * progressLoader is typed as a LinearLayout, so only layout and view methods are available on
   * it.
   */
  @NonNull
  public final LinearLayout progressLoader;

  /**
   * recordButton is typed as a FrameLayout, so it is a container rather than a Button subclass.
   */
  @NonNull
  public final FrameLayout recordButton;

  @NonNull
  public final LinearLayout retakeLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Guideline seekGuide;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  /**
   * Arguments arrive in the order bind passes them. Four LinearLayout parameters sit among them,
   * so a reordering would compile yet bind the wrong views.
   */
  private FragmentRecordIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleImage, @NonNull CustomProgressBar customProgressBar,
      @NonNull LinearLayout deleteLayout, @NonNull Guideline durationGuide,
      @NonNull TextView durationText, @NonNull ImageView playImage,
      @NonNull ProgressBar progressBarHori, @NonNull LinearLayout progressLoader,
      @NonNull FrameLayout recordButton, @NonNull LinearLayout retakeLayout,
      @NonNull SeekBar seekBar, @NonNull Guideline seekGuide, @NonNull TopBarLayout topBarLayout,
      @NonNull LinearLayout uploadLayout) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.customProgressBar = customProgressBar;
    this.deleteLayout = deleteLayout;
    this.durationGuide = durationGuide;
    this.durationText = durationText;
    this.playImage = playImage;
    this.progressBarHori = progressBarHori;
    this.progressLoader = progressLoader;
    this.recordButton = recordButton;
    this.retakeLayout = retakeLayout;
    this.seekBar = seekBar;
    this.seekGuide = seekGuide;
    this.topBarLayout = topBarLayout;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns the layout root itself. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_record_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordIntroBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its ID.
    int id;
    // Views are looked up in declaration order, so with both seekBar and uploadLayout absent,
    // seekBar is the ID reported.
    missingId: {
      id = R.id.circleImage;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.durationGuide;
      Guideline durationGuide = ViewBindings.findChildViewById(rootView, id);
      if (durationGuide == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.progressBarHori;
      ProgressBar progressBarHori = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHori == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      LinearLayout progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recordButton;
      FrameLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.retakeLayout;
      LinearLayout retakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (retakeLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekGuide;
      Guideline seekGuide = ViewBindings.findChildViewById(rootView, id);
      if (seekGuide == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentRecordIntroBinding((ConstraintLayout) rootView, circleImage,
          customProgressBar, deleteLayout, durationGuide, durationText, playImage, progressBarHori,
          progressLoader, recordButton, retakeLayout, seekBar, seekGuide, topBarLayout,
          uploadLayout);
    }
    // Maps the ID that the failed lookup left in id to its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
