/*
 * Inflates the audiobook card item layout and binds its root ConstraintLayout, a Barrier, a
 * thumbnail image and three text views. The inflate overloads pass the new tree to bind, which
 * resolves the five ids in order. If one cannot be found, bind throws a NullPointerException with
 * that id's resource name.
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

/**
 * The private constructor is reached only from bind, after every lookup has passed, so each field
 * is non-null.
 */
public final class AudiobookCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvAudiobookDesc;

  @NonNull
  public final TextView tvAudiobookTitle;

  @NonNull
  public final TextView tvReleaseDate;

  private AudiobookCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull ImageView ivThumb, @NonNull TextView tvAudiobookDesc,
      @NonNull TextView tvAudiobookTitle, @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.ivThumb = ivThumb;
    this.tvAudiobookDesc = tvAudiobookDesc;
    this.tvAudiobookTitle = tvAudiobookTitle;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiobookCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiobookCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root for bind; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.audiobook_card_item_layout, parent, false);
    // A null parent with attachToParent set to true makes this addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiobookCardItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      // Once a lookup returns null, the later lookups never run, so each call reports only one
      // missing id.
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvAudiobookDesc;
      TextView tvAudiobookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAudiobookDesc == null) {
        break missingId;
      }

      id = R.id.tvAudiobookTitle;
      TextView tvAudiobookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudiobookTitle == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      return new AudiobookCardItemLayoutBinding((ConstraintLayout) rootView, barrier2, ivThumb,
          tvAudiobookDesc, tvAudiobookTitle, tvReleaseDate);
    }
    // The message uses the full resource name of id, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
