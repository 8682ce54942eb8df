/*
 * Binds the edit_harklist_header_item_layout view tree. It exposes its eleven named children as
 * final fields beside the ConstraintLayout root; among them are an EpoxyRecyclerView, a
 * CustomEditText and a CustomFollowButton. Callers either go through an inflate overload or pass
 * an existing view straight to bind. bind checks each child in order and either returns a fully
 * populated binding or throws naming the first absent id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomEditText;
import com.dallevik.podcast.customview.CustomFollowButton;

public final class EditHarklistHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView colorRecyclerView;

  @NonNull
  public final CustomEditText customEditText;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView editImage;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView mirophoneImage;

  @NonNull
  public final CustomFollowButton publicButton;

  @NonNull
  public final LinearLayout recordIntroLayout;

  @NonNull
  public final TextView recordIntroText;

  @NonNull
  public final RelativeLayout recordNDescLayout;

  /**
   * Takes the eleven children in the same order bind finds them; it is private, so only bind can
   * build one.
   */
  private EditHarklistHeaderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView colorRecyclerView, @NonNull CustomEditText customEditText,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionText,
      @NonNull ImageView editImage, @NonNull View line, @NonNull ImageView mirophoneImage,
      @NonNull CustomFollowButton publicButton, @NonNull LinearLayout recordIntroLayout,
      @NonNull TextView recordIntroText, @NonNull RelativeLayout recordNDescLayout) {
    this.rootView = rootView;
    this.colorRecyclerView = colorRecyclerView;
    this.customEditText = customEditText;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.editImage = editImage;
    this.line = line;
    this.mirophoneImage = mirophoneImage;
    this.publicButton = publicButton;
    this.recordIntroLayout = recordIntroLayout;
    this.recordIntroText = recordIntroText;
    this.recordNDescLayout = recordNDescLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHarklistHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHarklistHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.edit_harklist_header_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHarklistHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup writes id before searching, so after a break id holds exactly the view that was
    // not found. ViewBindings.findChildViewById searches beneath rootView, not rootView itself.
    missingId: {
      id = R.id.colorRecyclerView;
      EpoxyRecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.customEditText;
      CustomEditText customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the five views above were found, id stays R.id.line
      // and the exception names it. The five lookups after it are never run.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mirophoneImage;
      ImageView mirophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (mirophoneImage == null) {
        break missingId;
      }

      id = R.id.publicButton;
      CustomFollowButton publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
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

      id = R.id.recordNDescLayout;
      RelativeLayout recordNDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordNDescLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // every child was found.
      return new EditHarklistHeaderItemLayoutBinding((ConstraintLayout) rootView, colorRecyclerView,
          customEditText, descriptionLayout, descriptionText, editImage, line, mirophoneImage,
          publicButton, recordIntroLayout, recordIntroText, recordNDescLayout);
    }
    // Resolves the int id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
