/*
 * Gives typed references to the views of the fragment_bottom_nav layout: a bottom navigation bar,
 * a mini player, cast controls and containers for other content. The inflate overloads inflate the
 * layout and call bind, which checks each required child id in turn and builds the object only
 * when all of them are present. rootLayout is not looked up by id; it is the root view itself,
 * cast to ConstraintLayout, so rootLayout and getRoot() return the same object.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dallevik.podcast.R;

/**
 * The private constructor means every instance has passed the checks in bind.
 */
public final class FragmentBottomNavBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and also exposed publicly as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so other views can
   * be constrained to it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RelativeLayout bottomPlayerView;

  @NonNull
  public final View castDisableView;

  @NonNull
  public final LinearLayout castLayout;

  /**
   * Bound from the id media_route_button, so a missing-view message shows that underscore name and
   * not the field name.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * A nested ConstraintLayout found by id; unlike rootLayout, it is not the root.
   */
  @NonNull
  public final ConstraintLayout middleRoot;

  /**
   * Two separate ProgressBars are bound for the mini player, one under miniPlayerLoader and one
   * under miniPlayerProgress.
   */
  @NonNull
  public final ProgressBar miniPlayerLoader;

  @NonNull
  public final ProgressBar miniPlayerProgress;

  @NonNull
  public final ImageView miniPlayerThumb;

  @NonNull
  public final TextView miniPlayerTitle;

  /**
   * Bound from the id nav_host_home_fragment; a FragmentContainerView is a container into which
   * fragments are placed.
   */
  @NonNull
  public final FragmentContainerView navHostHomeFragment;

  @NonNull
  public final ImageView nextMiniPlayer;

  @NonNull
  public final View playPauseLoaderViewPosition;

  @NonNull
  public final ImageView playPauseMiniPlayer;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOffline;

  /**
   * Every view argument has been checked by bind, except rootLayout, which is the root itself.
   */
  private FragmentBottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BottomNavigationView bottomNavigation, @NonNull RelativeLayout bottomPlayerView,
      @NonNull View castDisableView, @NonNull LinearLayout castLayout,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ConstraintLayout middleRoot,
      @NonNull ProgressBar miniPlayerLoader, @NonNull ProgressBar miniPlayerProgress,
      @NonNull ImageView miniPlayerThumb, @NonNull TextView miniPlayerTitle,
      @NonNull FragmentContainerView navHostHomeFragment, @NonNull ImageView nextMiniPlayer,
      @NonNull View playPauseLoaderViewPosition, @NonNull ImageView playPauseMiniPlayer,
      @NonNull FrameLayout playerFragmentContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomNavigation = bottomNavigation;
    this.bottomPlayerView = bottomPlayerView;
    this.castDisableView = castDisableView;
    this.castLayout = castLayout;
    this.mediaRouteButton = mediaRouteButton;
    this.middleRoot = middleRoot;
    this.miniPlayerLoader = miniPlayerLoader;
    this.miniPlayerProgress = miniPlayerProgress;
    this.miniPlayerThumb = miniPlayerThumb;
    this.miniPlayerTitle = miniPlayerTitle;
    this.navHostHomeFragment = navHostHomeFragment;
    this.nextMiniPlayer = nextMiniPlayer;
    this.playPauseLoaderViewPosition = playPauseLoaderViewPosition;
    this.playPauseMiniPlayer = playPauseMiniPlayer;
    this.playerFragmentContainer = playerFragmentContainer;
    this.rootLayout = rootLayout;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent, so the caller must attach getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs in
    // order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
    // Attaching by hand keeps bind's argument the layout root whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds 17 children by id plus the root as rootLayout, and throws on the first id it cannot
   * find.
   */
  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // Lookups follow a fixed order, so with both castLayout and tvOffline absent, the error names
    // castLayout.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomPlayerView;
      RelativeLayout bottomPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerView == null) {
        break missingId;
      }

      id = R.id.castDisableView;
      View castDisableView = ViewBindings.findChildViewById(rootView, id);
      if (castDisableView == null) {
        break missingId;
      }

      id = R.id.castLayout;
      LinearLayout castLayout = ViewBindings.findChildViewById(rootView, id);
      if (castLayout == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      ConstraintLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
        break missingId;
      }

      id = R.id.miniPlayerLoader;
      ProgressBar miniPlayerLoader = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLoader == null) {
        break missingId;
      }

      id = R.id.miniPlayerProgress;
      ProgressBar miniPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerProgress == null) {
        break missingId;
      }

      id = R.id.miniPlayerThumb;
      ImageView miniPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerThumb == null) {
        break missingId;
      }

      id = R.id.miniPlayerTitle;
      TextView miniPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTitle == null) {
        break missingId;
      }

      id = R.id.nav_host_home_fragment;
      FragmentContainerView navHostHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostHomeFragment == null) {
        break missingId;
      }

      id = R.id.nextMiniPlayer;
      ImageView nextMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (nextMiniPlayer == null) {
        break missingId;
      }

      id = R.id.playPauseLoaderViewPosition;
      View playPauseLoaderViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLoaderViewPosition == null) {
        break missingId;
      }

      id = R.id.playPauseMiniPlayer;
      ImageView playPauseMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseMiniPlayer == null) {
        break missingId;
      }

      id = R.id.playerFragmentContainer;
      FrameLayout playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerFragmentContainer == null) {
        break missingId;
      }

      // This cast runs before the tvOffline lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tvOffline is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, giving the same object already held in
      // rootLayout.
      return new FragmentBottomNavBinding((ConstraintLayout) rootView, barrier, bottomNavigation,
          bottomPlayerView, castDisableView, castLayout, mediaRouteButton, middleRoot,
          miniPlayerLoader, miniPlayerProgress, miniPlayerThumb, miniPlayerTitle, navHostHomeFragment, nextMiniPlayer,
          playPauseLoaderViewPosition, playPauseMiniPlayer, playerFragmentContainer, rootLayout,
          tvOffline);
    }
    // Reports the full resource name of the id set just before the break, for example one ending
    // in id/media_route_button when the cast button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here stops a layout that lacks a required view from yielding a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
