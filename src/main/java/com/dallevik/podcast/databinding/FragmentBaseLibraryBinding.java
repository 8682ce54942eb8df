/*
 * Holds typed references to the views of the fragment_base_library layout, whose root is a
 * ConstraintLayout, and exposes them as public final fields. An instance is made only by bind,
 * which inflate also ends in after building the tree from the layout. bind looks up eleven
 * children by ID in a fixed order and throws on the first one that is absent, so no field of a
 * returned binding is null.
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
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class FragmentBaseLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomRectView;

  /**
   * Declared as a TextView, not a Button, so only TextView API is available through this field.
   */
  @NonNull
  public final TextView btnExploreMore;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivPodcast;

  @NonNull
  public final EpoxyRecyclerView searchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBigText;

  @NonNull
  public final TextView tvNoDownloadedFound;

  @NonNull
  public final TextView tvOfflineMessage;

  /**
   * Private, so instances come only from bind. Its arguments were already null-checked there.
   */
  private FragmentBaseLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomRectView, @NonNull TextView btnExploreMore,
      @NonNull CustomProgressBar customProgressBar, @NonNull Group emptyGroup,
      @NonNull ImageView ivEllipse, @NonNull ImageView ivPodcast,
      @NonNull EpoxyRecyclerView searchRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBigText, @NonNull TextView tvNoDownloadedFound,
      @NonNull TextView tvOfflineMessage) {
    this.rootView = rootView;
    this.bottomRectView = bottomRectView;
    this.btnExploreMore = btnExploreMore;
    this.customProgressBar = customProgressBar;
    this.emptyGroup = emptyGroup;
    this.ivEllipse = ivEllipse;
    this.ivPodcast = ivPodcast;
    this.searchRecyclerView = searchRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvBigText = tvBigText;
    this.tvNoDownloadedFound = tvNoDownloadedFound;
    this.tvOfflineMessage = tvOfflineMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, and the root is not attached.
   */
  @NonNull
  public static FragmentBaseLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentBaseLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for the root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_base_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLibraryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view. Lookups
    // after that point are skipped.
    int id;
    missingId: {
      id = R.id.bottomRectView;
      View bottomRectView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectView == null) {
        break missingId;
      }

      id = R.id.btnExploreMore;
      TextView btnExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreMore == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.ivEllipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.ivPodcast;
      ImageView ivPodcast = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcast == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      EpoxyRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBigText;
      TextView tvBigText = ViewBindings.findChildViewById(rootView, id);
      if (tvBigText == null) {
        break missingId;
      }

      id = R.id.tvNoDownloadedFound;
      TextView tvNoDownloadedFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDownloadedFound == null) {
        break missingId;
      }

      id = R.id.tvOfflineMessage;
      TextView tvOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentBaseLibraryBinding((ConstraintLayout) rootView, bottomRectView,
          btnExploreMore, customProgressBar, emptyGroup, ivEllipse, ivPodcast, searchRecyclerView,
          swipeRefresh, tvBigText, tvNoDownloadedFound, tvOfflineMessage);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
