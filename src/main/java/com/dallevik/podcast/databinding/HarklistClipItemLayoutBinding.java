/*
 * Gives typed, non-null access to the views of the harklist_clip_item_layout layout. inflate
 * builds the hierarchy and hands its root to bind. bind resolves the required descendants by id in
 * a fixed order and either constructs the binding or throws with the resource name of the first id
 * it could not find. The root is also exposed as clipItem, so getRoot() and clipItem refer to one
 * ConstraintLayout.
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

public final class HarklistClipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView clipImage;

  /**
   * Filled by casting the root rather than by lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clipItem;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView foundedByLabel;

  @NonNull
  public final TextView foundedByText;

  @NonNull
  public final TextView fromEpisodeText;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView reorderImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * A CircleImageView from the hdodenhof library; bind requires the view with this id to be of
   * that class.
   */
  @NonNull
  public final CircleImageView userImage;

  /**
   * Private: only bind creates instances, after every lookup has returned non-null.
   */
  private HarklistClipItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumName, @NonNull ImageView bottomLine, @NonNull ImageView clipImage,
      @NonNull ConstraintLayout clipItem, @NonNull TextView durationText,
      @NonNull ImageView editImage, @NonNull TextView foundedByLabel,
      @NonNull TextView foundedByText, @NonNull TextView fromEpisodeText, @NonNull ImageView ivLike,
      @NonNull ImageView playImage, @NonNull ImageView reorderImage, @NonNull TextView titleText,
      @NonNull TextView tvLikeCount, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.bottomLine = bottomLine;
    this.clipImage = clipImage;
    this.clipItem = clipItem;
    this.durationText = durationText;
    this.editImage = editImage;
    this.foundedByLabel = foundedByLabel;
    this.foundedByText = foundedByText;
    this.fromEpisodeText = fromEpisodeText;
    this.ivLike = ivLike;
    this.playImage = playImage;
    this.reorderImage = reorderImage;
    this.titleText = titleText;
    this.tvLikeCount = tvLikeCount;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarklistClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarklistClipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; parent is
    // still used to build layout params.
    View root = inflater.inflate(R.layout.harklist_clip_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarklistClipItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are tried in alphabetical order, so when several views are missing the exception names
      // the earliest one; with albumName and bottomLine both absent, it reports albumName.
      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.clipImage;
      ImageView clipImage = ViewBindings.findChildViewById(rootView, id);
      if (clipImage == null) {
        break missingId;
      }

      // The root cast sits between the clipImage and durationText lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only after the first three
      // lookups succeed, and a missing albumName is reported first.
      ConstraintLayout clipItem = (ConstraintLayout) rootView;

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.foundedByLabel;
      TextView foundedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (foundedByLabel == null) {
        break missingId;
      }

      id = R.id.foundedByText;
      TextView foundedByText = ViewBindings.findChildViewById(rootView, id);
      if (foundedByText == null) {
        break missingId;
      }

      id = R.id.fromEpisodeText;
      TextView fromEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (fromEpisodeText == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.reorderImage;
      ImageView reorderImage = ViewBindings.findChildViewById(rootView, id);
      if (reorderImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.userImage;
      // The generic return is cast on assignment; a plain ImageView under this id throws
      // ClassCastException rather than reaching the missing-view path.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; the cast cannot fail here because the earlier
      // cast into clipItem already succeeded.
      return new HarklistClipItemLayoutBinding((ConstraintLayout) rootView, albumName, bottomLine,
          clipImage, clipItem, durationText, editImage, foundedByLabel, foundedByText,
          fromEpisodeText, ivLike, playImage, reorderImage, titleText, tvLikeCount, userImage);
    }
    // id is the one whose lookup failed; a layout without tvLikeCount yields a name ending in
    // id/tvLikeCount.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
