/*
 * Binds the hark intro layout, a ConstraintLayout containing image views, text views, a button and
 * one included sub-layout. bind finds each child by id in a fixed order. The included view is
 * wrapped in its own HarkDataItemBinding, so its inner views are reached through include. Any
 * missing child stops the build with a NullPointerException naming the first absent id, and no
 * binding is returned.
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

public final class FragmentHarkIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomArc;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  /**
   * A nested binding rather than a View. Its inner views are reached as include's fields, and its
   * own root is the view found under R.id.include.
   */
  @NonNull
  public final HarkDataItemBinding include;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView timeline;

  @NonNull
  public final ImageView topArc;

  private FragmentHarkIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomArc, @NonNull Button button, @NonNull TextView endTime,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull HarkDataItemBinding include, @NonNull TextView startTime,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView timeline,
      @NonNull ImageView topArc) {
    this.rootView = rootView;
    this.bottomArc = bottomArc;
    this.button = button;
    this.endTime = endTime;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.include = include;
    this.startTime = startTime;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.timeline = timeline;
    this.topArc = topArc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHarkIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHarkIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hark_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHarkIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so a break out of this block leaves id at the view
    // that was not found.
    missingId: {
      id = R.id.bottomArc;
      ImageView bottomArc = ViewBindings.findChildViewById(rootView, id);
      if (bottomArc == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // Looked up as a plain View first; only after the null check is it passed to
      // HarkDataItemBinding.bind to get typed access to the included layout's children.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HarkDataItemBinding binding_include = HarkDataItemBinding.bind(include);

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.timeline;
      ImageView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.topArc;
      ImageView topArc = ViewBindings.findChildViewById(rootView, id);
      if (topArc == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentHarkIntroBinding((ConstraintLayout) rootView, bottomArc, button, endTime,
          imageView12, imageView13, binding_include, startTime, textView3, textView4, timeline,
          topArc);
    }
    // Example: if include was found but startTime was not, id is R.id.startTime and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
