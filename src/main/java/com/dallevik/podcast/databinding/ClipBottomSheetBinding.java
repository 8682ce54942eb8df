/*
 * Gives typed access to the sixteen required children of a sheet layout rooted in a
 * ConstraintLayout: image and text views, plain View separators and three ConstraintLayout Group
 * helpers. The inflate overloads create the root and pass it to bind. bind checks each child in a
 * fixed order before calling the private constructor, so no field of a returned instance is null.
 * A missing child stops construction with a NullPointerException that names the resource, so no
 * binding is ever left with an unset field.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ClipBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossImage;

  /**
   * Typed as plain View, so bind accepts a view of any class with this ID here.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView ivSaveClip;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView reportAConcern;

  @NonNull
  public final ImageView reportAConcernImage;

  /**
   * A Group is a ConstraintLayout helper whose visibility change applies to the views it
   * references. Those references are set outside this class.
   */
  @NonNull
  public final Group reportGroup;

  @NonNull
  public final Group saveGroup;

  @NonNull
  public final Group subscribeGroup;

  @NonNull
  public final TextView subscribeToPodcast;

  @NonNull
  public final ImageView subscribeToPodcastImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView tvSaveClip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind. The argument order must match the call at the
   * end of bind.
   */
  private ClipBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossImage,
      @NonNull View headerLine, @NonNull ImageView ivSaveClip, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull TextView reportAConcern,
      @NonNull ImageView reportAConcernImage, @NonNull Group reportGroup, @NonNull Group saveGroup,
      @NonNull Group subscribeGroup, @NonNull TextView subscribeToPodcast,
      @NonNull ImageView subscribeToPodcastImage, @NonNull ImageView thumbImage,
      @NonNull TextView tvSaveClip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.crossImage = crossImage;
    this.headerLine = headerLine;
    this.ivSaveClip = ivSaveClip;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.reportAConcern = reportAConcern;
    this.reportAConcernImage = reportAConcernImage;
    this.reportGroup = reportGroup;
    this.saveGroup = saveGroup;
    this.subscribeGroup = subscribeGroup;
    this.subscribeToPodcast = subscribeToPodcast;
    this.subscribeToPodcastImage = subscribeToPodcastImage;
    this.thumbImage = thumbImage;
    this.tvSaveClip = tvSaveClip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed narrower than ViewBinding
    // requires.
    return rootView;
  }

  @NonNull
  public static ClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller places the returned
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks to attach, so the inflater
    // returns the layout root itself. The parent is used only to build layout params.
    View root = inflater.inflate(R.layout.clip_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so any break leaves it holding the ID that was not found.
    // The code after the block relies on this to name the failing view.
    missingId: {
      id = R.id.crossImage;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.headerLine;
      // Even separator views are required: a missing headerLine or line2 to line4 fails binding
      // just like a missing text or image.
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.ivSaveClip;
      ImageView ivSaveClip = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveClip == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.reportAConcern;
      TextView reportAConcern = ViewBindings.findChildViewById(rootView, id);
      if (reportAConcern == null) {
        break missingId;
      }

      id = R.id.reportAConcernImage;
      ImageView reportAConcernImage = ViewBindings.findChildViewById(rootView, id);
      if (reportAConcernImage == null) {
        break missingId;
      }

      id = R.id.reportGroup;
      // Group helpers are looked up the same way as drawn views, so the layout must give each of
      // them its ID.
      Group reportGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportGroup == null) {
        break missingId;
      }

      id = R.id.saveGroup;
      Group saveGroup = ViewBindings.findChildViewById(rootView, id);
      if (saveGroup == null) {
        break missingId;
      }

      id = R.id.subscribeGroup;
      Group subscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscribeGroup == null) {
        break missingId;
      }

      id = R.id.subscribeToPodcast;
      TextView subscribeToPodcast = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToPodcast == null) {
        break missingId;
      }

      id = R.id.subscribeToPodcastImage;
      ImageView subscribeToPodcastImage = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToPodcastImage == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tvSaveClip;
      TextView tvSaveClip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveClip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root of any type other than ConstraintLayout throws
      // ClassCastException after all sixteen lookups succeed.
      return new ClipBottomSheetBinding((ConstraintLayout) rootView, crossImage, headerLine,
          ivSaveClip, line2, line3, line4, reportAConcern, reportAConcernImage, reportGroup,
          saveGroup, subscribeGroup, subscribeToPodcast, subscribeToPodcastImage, thumbImage,
          tvSaveClip, tvTitle);
    }
    // For example, if only tvTitle is absent, fifteen lookups succeed, id is R.id.tvTitle here,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
