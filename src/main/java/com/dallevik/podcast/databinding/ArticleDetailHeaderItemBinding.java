/*
 * Inflates the article detail header layout and exposes its root ConstraintLayout and nine child
 * views as final fields, among them a Button and several text and image views. Both inflate
 * overloads end in bind, which can also wrap a view tree inflated elsewhere. bind resolves the ids
 * in a fixed order and builds the instance only when all of them are present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first missing one.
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

/**
 * The private constructor fills each field once from bind's checked lookups, so none of them is
 * null on a returned instance.
 */
public final class ArticleDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumNpubDate;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView episodeTitle;

  /**
   * Declared as Button, so bind fails with ClassCastException rather than a missing-view error if
   * the view with this id is some other type.
   */
  @NonNull
  public final Button goToShowBtn;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView tvVisitArticle;

  private ArticleDetailHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumNpubDate, @NonNull TextView descriptionText,
      @NonNull TextView durationText, @NonNull TextView episodeTitle, @NonNull Button goToShowBtn,
      @NonNull ImageView line, @NonNull ImageView playImage, @NonNull ImageView thumbImage,
      @NonNull TextView tvVisitArticle) {
    this.rootView = rootView;
    this.albumNpubDate = albumNpubDate;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.episodeTitle = episodeTitle;
    this.goToShowBtn = goToShowBtn;
    this.line = line;
    this.playImage = playImage;
    this.thumbImage = thumbImage;
    this.tvVisitArticle = tvVisitArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes get no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, and that root is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.article_detail_header_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order only matters for the error: if both albumNpubDate and tvVisitArticle are absent, the
   * message names albumNpubDate because the search stops at the first null.
   */
  @NonNull
  public static ArticleDetailHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view leaves this block; its id is reported below.
    int id;
    missingId: {
      id = R.id.albumNpubDate;
      TextView albumNpubDate = ViewBindings.findChildViewById(rootView, id);
      if (albumNpubDate == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.goToShowBtn;
      Button goToShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToShowBtn == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tvVisitArticle;
      TextView tvVisitArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitArticle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ArticleDetailHeaderItemBinding((ConstraintLayout) rootView, albumNpubDate,
          descriptionText, durationText, episodeTitle, goToShowBtn, line, playImage, thumbImage,
          tvVisitArticle);
    }
    // getResourceName turns the failed id into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
