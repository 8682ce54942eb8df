/*
 * Gives typed references to the views of the fragment_bookmark_b_s layout, so callers never look
 * views up by id themselves. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up every required child id in a fixed order and builds the object only when all are
 * present; otherwise it throws NullPointerException naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding keeps the same view
 * references for its whole life.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentBookmarkBSBinding implements ViewBinding {
  /**
   * The root is the inflated layout itself, so bind never looks it up by id; it is reached through
   * getRoot rather than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references, so one call on
   * this field hides or shows several views together.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final Group downloadGroup;

  @NonNull
  public final Group flagGroup;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  /**
   * The line fields are typed as plain View, so bind accepts a view of any class under these ids.
   */
  @NonNull
  public final View lineBookmark;

  @NonNull
  public final View lineCopyLink;

  @NonNull
  public final View lineDelete;

  @NonNull
  public final View lineDownload;

  @NonNull
  public final View lineFlag;

  @NonNull
  public final View lineShare;

  /**
   * The only ProgressBar in this layout; bind fails if the layout does not define it.
   */
  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  /**
   * Receives views that bind has already checked for null, so each public field is non-null as its
   * annotation claims.
   */
  private FragmentBookmarkBSBinding(@NonNull ConstraintLayout rootView, @NonNull Group deleteGroup,
      @NonNull Group downloadGroup, @NonNull Group flagGroup, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivCopyLink, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFlag, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull View lineBookmark, @NonNull View lineCopyLink, @NonNull View lineDelete,
      @NonNull View lineDownload, @NonNull View lineFlag, @NonNull View lineShare,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvBookmark, @NonNull TextView tvCopyLink,
      @NonNull TextView tvDelete, @NonNull TextView tvDownload, @NonNull TextView tvFlag,
      @NonNull TextView tvLike, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.downloadGroup = downloadGroup;
    this.flagGroup = flagGroup;
    this.ivBookmark = ivBookmark;
    this.ivCopyLink = ivCopyLink;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivFlag = ivFlag;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.lineBookmark = lineBookmark;
    this.lineCopyLink = lineCopyLink;
    this.lineDelete = lineDelete;
    this.lineDownload = lineDownload;
    this.lineFlag = lineFlag;
    this.lineShare = lineShare;
    this.pbDownload = pbDownload;
    this.tvBookmark = tvBookmark;
    this.tvCopyLink = tvCopyLink;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvFlag = tvFlag;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
  }

  /**
   * Returns the same root object on every call, the one that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container, and the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentBookmarkBSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because that path calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentBookmarkBSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent, while a non-null parent still lets the root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.fragment_bookmark_b_s, parent, false);
    // Attaching by hand here, rather than through LayoutInflater, means bind always receives the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 24 child views by id under rootView; rootView must be a ConstraintLayout, since
   * it is cast once every lookup has succeeded.
   */
  @NonNull
  public static FragmentBookmarkBSBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // Lookups run in alphabetical order of field name, so the first missing one decides the error;
    // if both ivFlag and tvShare are absent, the message names ivFlag because tvShare is never
    // reached.
    missingId: {
      id = R.id.deleteGroup;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.downloadGroup;
      Group downloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroup == null) {
        break missingId;
      }

      id = R.id.flagGroup;
      Group flagGroup = ViewBindings.findChildViewById(rootView, id);
      if (flagGroup == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivCopyLink;
      ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lineBookmark;
      View lineBookmark = ViewBindings.findChildViewById(rootView, id);
      if (lineBookmark == null) {
        break missingId;
      }

      id = R.id.lineCopyLink;
      View lineCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (lineCopyLink == null) {
        break missingId;
      }

      id = R.id.lineDelete;
      View lineDelete = ViewBindings.findChildViewById(rootView, id);
      if (lineDelete == null) {
        break missingId;
      }

      id = R.id.lineDownload;
      View lineDownload = ViewBindings.findChildViewById(rootView, id);
      if (lineDownload == null) {
        break missingId;
      }

      id = R.id.lineFlag;
      View lineFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineFlag == null) {
        break missingId;
      }

      id = R.id.lineShare;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvBookmark;
      TextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of the wrong class with a
      // missing child reports the missing id instead of a ClassCastException.
      return new FragmentBookmarkBSBinding((ConstraintLayout) rootView, deleteGroup, downloadGroup,
          flagGroup, ivBookmark, ivCopyLink, ivDelete, ivDownload, ivFlag, ivLike, ivShare,
          lineBookmark, lineCopyLink, lineDelete, lineDownload, lineFlag, lineShare, pbDownload,
          tvBookmark, tvCopyLink, tvDelete, tvDownload, tvFlag, tvLike, tvShare);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a mismatch between layout and binding at once instead
    // of as a later null dereference in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
