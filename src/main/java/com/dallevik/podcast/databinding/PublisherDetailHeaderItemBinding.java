/*
 * Binds publisher_detail_header_item: a ConstraintLayout root with a thumbnail image, texts for
 * the title, artist name, description and visit-show, and a Barrier. inflate produces the view
 * tree and passes it to bind. bind looks up all six children in a fixed order and builds the
 * binding only when every one exists; otherwise it throws for the first one missing.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class PublisherDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself at the outermost edge of the
   * views it references. It is required here like any visible child.
   */
  @NonNull
  public final Barrier descBarrier;

  @NonNull
  public final ImageView ivThumbImage;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvDescriptionText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitShow;

  /**
   * The constructor is private, so a binding exists only after bind has found all six children.
   */
  private PublisherDetailHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier descBarrier, @NonNull ImageView ivThumbImage,
      @NonNull TextView tvArtistName, @NonNull TextView tvDescriptionText,
      @NonNull TextView tvTitle, @NonNull TextView tvVisitShow) {
    this.rootView = rootView;
    this.descBarrier = descBarrier;
    this.ivThumbImage = ivThumbImage;
    this.tvArtistName = tvArtistName;
    this.tvDescriptionText = tvDescriptionText;
    this.tvTitle = tvTitle;
    this.tvVisitShow = tvVisitShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is detached and its layout_ attributes produce no
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root. A requested attach goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.publisher_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // descBarrier is looked up first. If it and tvTitle are both missing, the message names
      // descBarrier.
      id = R.id.descBarrier;
      Barrier descBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descBarrier == null) {
        break missingId;
      }

      id = R.id.ivThumbImage;
      ImageView ivThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbImage == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      TextView tvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitShow;
      TextView tvVisitShow = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitShow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // type throws a ClassCastException here.
      return new PublisherDetailHeaderItemBinding((ConstraintLayout) rootView, descBarrier,
          ivThumbImage, tvArtistName, tvDescriptionText, tvTitle, tvVisitShow);
    }
    // Reports the first missing view, e.g. "com.dallevik.podcast:id/tvVisitShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
