/*
 * Binds the image_stack_view tree to an object holding its nine ImageViews: five named
 * imageViewTop1 to imageViewTop5 and four named shade1 to shade4. Inflation always goes through
 * bind, which checks the ids in that order, tops first and then shades, and either returns a
 * binding with all nine set or throws naming the first missing id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class ImageStackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTop1;

  @NonNull
  public final ImageView imageViewTop2;

  @NonNull
  public final ImageView imageViewTop3;

  @NonNull
  public final ImageView imageViewTop4;

  @NonNull
  public final ImageView imageViewTop5;

  /**
   * Four shade views against five top images; bind requires each shade just as strictly as the
   * tops.
   */
  @NonNull
  public final ImageView shade1;

  @NonNull
  public final ImageView shade2;

  @NonNull
  public final ImageView shade3;

  @NonNull
  public final ImageView shade4;

  /**
   * Private; only bind constructs it, after every lookup has returned a non-null view.
   */
  private ImageStackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTop1, @NonNull ImageView imageViewTop2,
      @NonNull ImageView imageViewTop3, @NonNull ImageView imageViewTop4,
      @NonNull ImageView imageViewTop5, @NonNull ImageView shade1, @NonNull ImageView shade2,
      @NonNull ImageView shade3, @NonNull ImageView shade4) {
    this.rootView = rootView;
    this.imageViewTop1 = imageViewTop1;
    this.imageViewTop2 = imageViewTop2;
    this.imageViewTop3 = imageViewTop3;
    this.imageViewTop4 = imageViewTop4;
    this.imageViewTop5 = imageViewTop5;
    this.shade1 = shade1;
    this.shade2 = shade2;
    this.shade3 = shade3;
    this.shade4 = shade4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageStackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_stack_view, parent, false);
    // Requires a non-null parent when true; the add happens after inflation so the return value is
    // the stack's root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageStackViewBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the missing one; e.g. with all five tops present and
    // shade1 absent, the break leaves id at R.id.shade1.
    int id;
    missingId: {
      id = R.id.imageViewTop1;
      ImageView imageViewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop1 == null) {
        break missingId;
      }

      id = R.id.imageViewTop2;
      ImageView imageViewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop2 == null) {
        break missingId;
      }

      id = R.id.imageViewTop3;
      ImageView imageViewTop3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop3 == null) {
        break missingId;
      }

      id = R.id.imageViewTop4;
      ImageView imageViewTop4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop4 == null) {
        break missingId;
      }

      id = R.id.imageViewTop5;
      ImageView imageViewTop5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop5 == null) {
        break missingId;
      }

      id = R.id.shade1;
      ImageView shade1 = ViewBindings.findChildViewById(rootView, id);
      if (shade1 == null) {
        break missingId;
      }

      id = R.id.shade2;
      ImageView shade2 = ViewBindings.findChildViewById(rootView, id);
      if (shade2 == null) {
        break missingId;
      }

      id = R.id.shade3;
      ImageView shade3 = ViewBindings.findChildViewById(rootView, id);
      if (shade3 == null) {
        break missingId;
      }

      id = R.id.shade4;
      ImageView shade4 = ViewBindings.findChildViewById(rootView, id);
      if (shade4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if image_stack_view's root is not a
      // ConstraintLayout.
      return new ImageStackViewBinding((ConstraintLayout) rootView, imageViewTop1, imageViewTop2,
          imageViewTop3, imageViewTop4, imageViewTop5, shade1, shade2, shade3, shade4);
    }
    // The message names the resource, not the raw number, so the missing view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
