/*
 * A view-binding class for the create-and-edit-clip screen. inflate reads the layout, and bind
 * looks up each required child by id once and stores it in a final field, so the screen never
 * calls findViewById. The constructor is private, so instances come only from inflate or bind.
 * inflate always inflates unattached and then adds the root to the parent itself when asked, so
 * bind sees the same root either way. If any of the twelve children is absent, bind throws instead
 * of returning a partly filled object.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomEditText;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

/**
 * Holds the views of R.layout.activity_create_and_edit_clip, the screen of
 * CreateAndEditClipActivity.
 */
public final class ActivityCreateAndEditClipBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumName;

  /**
   * Typed as the custom TopBarLayout, so the screen can call its setters and setListener directly.
   */
  @NonNull
  public final TopBarLayout createClipTopBarLyout;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final CustomEditText descCustomEditText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView mirophoneImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout recordIntroLayout;

  @NonNull
  public final TextView recordIntroText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final CustomEditText titleCustomEditText;

  /**
   * Only bind calls this constructor, and bind has already checked every argument for null.
   */
  private ActivityCreateAndEditClipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumName, @NonNull TopBarLayout createClipTopBarLyout,
      @NonNull CustomProgressBar customProgressBar, @NonNull CustomEditText descCustomEditText,
      @NonNull TextView durationText, @NonNull ImageView mirophoneImage, @NonNull TextView nameText,
      @NonNull LinearLayout recordIntroLayout, @NonNull TextView recordIntroText,
      @NonNull Button saveButton, @NonNull ImageView thumbImage,
      @NonNull CustomEditText titleCustomEditText) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.createClipTopBarLyout = createClipTopBarLyout;
    this.customProgressBar = customProgressBar;
    this.descCustomEditText = descCustomEditText;
    this.durationText = durationText;
    this.mirophoneImage = mirophoneImage;
    this.nameText = nameText;
    this.recordIntroLayout = recordIntroLayout;
    this.recordIntroText = recordIntroText;
    this.saveButton = saveButton;
    this.thumbImage = thumbImage;
    this.titleCustomEditText = titleCustomEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAndEditClipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAndEditClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent still supplies layout
    // params, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_create_and_edit_clip, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAndEditClipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The ids are checked in this order, so the error names only the first missing view. If
      // albumName and saveButton are both absent, only albumName is reported.
      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.createClipTopBarLyout;
      TopBarLayout createClipTopBarLyout = ViewBindings.findChildViewById(rootView, id);
      if (createClipTopBarLyout == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.descCustomEditText;
      CustomEditText descCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (descCustomEditText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.mirophoneImage;
      ImageView mirophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (mirophoneImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.recordIntroLayout;
      LinearLayout recordIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordIntroLayout == null) {
        break missingId;
      }

      id = R.id.recordIntroText;
      TextView recordIntroText = ViewBindings.findChildViewById(rootView, id);
      if (recordIntroText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleCustomEditText;
      CustomEditText titleCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomEditText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityCreateAndEditClipBinding((RelativeLayout) rootView, albumName,
          createClipTopBarLyout, customProgressBar, descCustomEditText, durationText,
          mirophoneImage, nameText, recordIntroLayout, recordIntroText, saveButton, thumbImage,
          titleCustomEditText);
    }
    // Reached only through a break, so id holds the first id whose lookup failed. getResourceName
    // expands it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
