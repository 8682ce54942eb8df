/*
 * Gives typed access to the hori_podcast_item_layout resource, which has a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind. bind finds four required children,
 * takes showRoot from the root itself, and builds the binding only when every lookup succeeds.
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
import com.dallevik.podcast.customview.CustomFollowButton;

public final class HoriPodcastItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  /**
   * The same object as the root, since bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout showRoot;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final CustomFollowButton subscribeButton;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Every argument is checked by bind before this runs, so no public field can be null.
   */
  private HoriPodcastItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull ConstraintLayout showRoot,
      @NonNull TextView showTitle, @NonNull CustomFollowButton subscribeButton,
      @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.showRoot = showRoot;
    this.showTitle = showTitle;
    this.subscribeButton = subscribeButton;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoriPodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoriPodcastItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that the returned value is always the
    // inflated root, with layout params taken from the parent when one is given.
    View root = inflater.inflate(R.layout.hori_podcast_item_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoriPodcastItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value; the only way this step fails is a
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout showRoot = (ConstraintLayout) rootView;

      id = R.id.showTitle;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      // The found view is cast to CustomFollowButton when it is assigned, so a view with this ID
      // but of another class throws ClassCastException before the null check is reached.
      CustomFollowButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Example: with artistName, showTitle and subscribeButton found but thumbImage absent, id is
      // R.id.thumbImage at the break and this return is never reached.
      return new HoriPodcastItemLayoutBinding((ConstraintLayout) rootView, artistName, showRoot,
          showTitle, subscribeButton, thumbImage);
    }
    // The exception message names the failing view by its full resource name, taken from the id
    // held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
