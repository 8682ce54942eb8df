/*
 * Holds typed references to the views of the fragment_bookmark layout, including app-specific
 * views such as CustomProgressBar and TopUserLayout as well as library views such as
 * EpoxyRecyclerView and SwipeRefreshLayout. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks each required child id in order and either returns a fully filled
 * binding or throws NullPointerException with the name of the first missing id. The root must be a
 * ConstraintLayout because bind casts it.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopUserLayout;

/**
 * Created only through inflate or bind; the private constructor cannot be called from elsewhere.
 */
public final class FragmentBookmarkBinding implements ViewBinding {
  /**
   * The layout root, held privately and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomRectView;

  /**
   * Declared as TextView, so the view under this id may be any TextView subclass, Button included.
   */
  @NonNull
  public final TextView btnExploreMore;

  /**
   * Declared with the app's own CustomProgressBar type, so the layout must use that class or a
   * subclass under this id for callers to get it without casting.
   */
  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * Both Group fields toggle the visibility of all the views they reference in one call.
   */
  @NonNull
  public final Group downloadOptionGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final ImageView ivDownloadedSwitch;

  @NonNull
  public final ImageView ivEllipse;

  /**
   * The SwipeRefreshLayout is a child found by id, not the root, so it sits somewhere inside the
   * ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshBookmark;

  @NonNull
  public final TopUserLayout topUserLayout;

  @NonNull
  public final TextView tvBigText;

  @NonNull
  public final TextView tvDownloadedItem;

  @NonNull
  public final TextView tvSmallText;

  /**
   * Assigns views that bind has already checked for null.
   */
  private FragmentBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomRectView, @NonNull TextView btnExploreMore,
      @NonNull CustomProgressBar customProgressBar, @NonNull Group downloadOptionGroup,
      @NonNull Group emptyGroup, @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull FloatingActionButton fabPlay, @NonNull ImageView ivDownloadedSwitch,
      @NonNull ImageView ivEllipse, @NonNull SwipeRefreshLayout swipeRefreshBookmark,
      @NonNull TopUserLayout topUserLayout, @NonNull TextView tvBigText,
      @NonNull TextView tvDownloadedItem, @NonNull TextView tvSmallText) {
    this.rootView = rootView;
    this.bottomRectView = bottomRectView;
    this.btnExploreMore = btnExploreMore;
    this.customProgressBar = customProgressBar;
    this.downloadOptionGroup = downloadOptionGroup;
    this.emptyGroup = emptyGroup;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.fabPlay = fabPlay;
    this.ivDownloadedSwitch = ivDownloadedSwitch;
    this.ivEllipse = ivEllipse;
    this.swipeRefreshBookmark = swipeRefreshBookmark;
    this.topUserLayout = topUserLayout;
    this.tvBigText = tvBigText;
    this.tvDownloadedItem = tvDownloadedItem;
    this.tvSmallText = tvSmallText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the caller must attach getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, so bind can cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    // Adding the root manually, rather than through LayoutInflater, is what keeps the return value
    // the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 14 child views by id; any single miss aborts the whole binding with an exception,
   * so no partially filled binding is ever returned.
   */
  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // The order here fixes which id is reported: with btnExploreMore and tvSmallText both absent,
    // the error names btnExploreMore.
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

      id = R.id.downloadOptionGroup;
      Group downloadOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptionGroup == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.ivDownloadedSwitch;
      ImageView ivDownloadedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadedSwitch == null) {
        break missingId;
      }

      id = R.id.ivEllipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.swipeRefreshBookmark;
      SwipeRefreshLayout swipeRefreshBookmark = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshBookmark == null) {
        break missingId;
      }

      id = R.id.topUserLayout;
      TopUserLayout topUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUserLayout == null) {
        break missingId;
      }

      id = R.id.tvBigText;
      TextView tvBigText = ViewBindings.findChildViewById(rootView, id);
      if (tvBigText == null) {
        break missingId;
      }

      id = R.id.tvDownloadedItem;
      TextView tvDownloadedItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedItem == null) {
        break missingId;
      }

      id = R.id.tvSmallText;
      TextView tvSmallText = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a root of the wrong class.
      return new FragmentBookmarkBinding((ConstraintLayout) rootView, bottomRectView,
          btnExploreMore, customProgressBar, downloadOptionGroup, emptyGroup, epoxyRecyclerView,
          fabPlay, ivDownloadedSwitch, ivEllipse, swipeRefreshBookmark, topUserLayout, tvBigText,
          tvDownloadedItem, tvSmallText);
    }
    // getResourceName gives the package:id/name form of the id left by the break, naming the exact
    // view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once rather than returning null, so callers can use every field without a
    // null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
