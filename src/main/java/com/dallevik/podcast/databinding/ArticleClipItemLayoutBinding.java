/*
 * Inflates the article clip item layout and binds six child views. The root itself is exposed both
 * through getRoot and as clipItem. The inflate overloads build the view tree and pass it to bind,
 * which checks the ids in order and either returns a filled instance or throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ArticleClipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills it by casting the root; it is never looked up
   * by id and so can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clipItem;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView smallLine;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView userThumb;

  @NonNull
  public final TextView username;

  private ArticleClipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clipItem, @NonNull TextView endTime, @NonNull ImageView smallLine,
      @NonNull TextView startTime, @NonNull TextView titleText, @NonNull CircleImageView userThumb,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.clipItem = clipItem;
    this.endTime = endTime;
    this.smallLine = smallLine;
    this.startTime = startTime;
    this.titleText = titleText;
    this.userThumb = userThumb;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value returned for bind; parent, when given, only
    // supplies the root's layout parameters until addView below.
    View root = inflater.inflate(R.layout.article_clip_item_layout, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleClipItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id could be reported.
      ConstraintLayout clipItem = (ConstraintLayout) rootView;

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.smallLine;
      ImageView smallLine = ViewBindings.findChildViewById(rootView, id);
      if (smallLine == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userThumb;
      // The lookup returns whatever type the variable asks for, so a view with this id that is not
      // a CircleImageView fails here with ClassCastException rather than as a missing view.
      CircleImageView userThumb = ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ArticleClipItemLayoutBinding((ConstraintLayout) rootView, clipItem, endTime,
          smallLine, startTime, titleText, userThumb, username);
    }
    // id is left at the failed lookup, so when only username is absent, the message names the
    // username id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
