/*
 * Inflates the audio detail header layout and puts its root ConstraintLayout, a Barrier and four
 * text views plus one image view into final fields. Inflating goes through bind, which looks up
 * the six ids in order. It either returns a complete instance or throws a NullPointerException
 * naming the first absent id.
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

public final class AudioDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is required just like the visible views, so bind throws if the layout no longer
   * contains descBarrier.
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

  private AudioDetailHeaderItemBinding(@NonNull ConstraintLayout rootView,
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
  public static AudioDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): nothing is attached and no parent shapes the
    // root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent; if attaching is asked for,
    // addView does it afterwards.
    View root = inflater.inflate(R.layout.audio_detail_header_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDetailHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      // descBarrier is checked first, so a layout missing it reports that id even if later views
      // are gone too.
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

      // Reached only after all six lookups succeed; the cast needs a ConstraintLayout root.
      return new AudioDetailHeaderItemBinding((ConstraintLayout) rootView, descBarrier,
          ivThumbImage, tvArtistName, tvDescriptionText, tvTitle, tvVisitShow);
    }
    // At this point id holds the lookup that returned null, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
