/*
 * Wraps the fragment_confirmation layout, giving typed fields for a close icon, three confirmation
 * images, a title, a message, and a share area with its own icon and text. Callers get it through
 * inflate, which creates the tree and calls bind, or by calling bind on a tree that is already
 * inflated. bind checks nine child ids one by one in a fixed order and constructs the binding only
 * when every one resolves, so each public field is non-null for the binding's lifetime. The first
 * absent id stops the lookups and is named in the exception.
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

public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirmation1;

  @NonNull
  public final ImageView ivConfirmation2;

  @NonNull
  public final ImageView ivConfirmation3;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView messageText;

  /**
   * A nested ConstraintLayout inside the root, looked up like the other children. It is a separate
   * object from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView tvConfirmationTitle;

  @NonNull
  public final TextView tvShare;

  private FragmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirmation1,
      @NonNull ImageView ivConfirmation2, @NonNull ImageView ivConfirmation3,
      @NonNull ImageView ivShare, @NonNull TextView messageText,
      @NonNull ConstraintLayout shareLayout, @NonNull TextView tvConfirmationTitle,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirmation1 = ivConfirmation1;
    this.ivConfirmation2 = ivConfirmation2;
    this.ivConfirmation3 = ivConfirmation3;
    this.ivShare = ivShare;
    this.messageText = messageText;
    this.shareLayout = shareLayout;
    this.tvConfirmationTitle = tvConfirmationTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view itself.
    // Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path. id is
    // assigned before each lookup so that path can name the missing view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirmation1;
      ImageView ivConfirmation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmation1 == null) {
        break missingId;
      }

      id = R.id.ivConfirmation2;
      ImageView ivConfirmation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmation2 == null) {
        break missingId;
      }

      id = R.id.ivConfirmation3;
      ImageView ivConfirmation3 = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmation3 == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirmationTitle;
      TextView tvConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentConfirmationBinding((ConstraintLayout) rootView, ivClose, ivConfirmation1,
          ivConfirmation2, ivConfirmation3, ivShare, messageText, shareLayout, tvConfirmationTitle,
          tvShare);
    }
    // Turns the failing int id into its resource name and throws with it. For example, when
    // ivShare is the first missing view, the message carries a name ending in id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
