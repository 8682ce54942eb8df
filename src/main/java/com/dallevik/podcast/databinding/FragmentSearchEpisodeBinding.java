/*
 * Wraps fragment_search_episode as a binding that holds only its FrameLayout root, because bind
 * looks up no child views and so has no missing-view failure.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallevik.podcast.R;

public final class FragmentSearchEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSearchEpisodeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEpisodeBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root would otherwise reach the cast unchecked, so it
    // is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new FragmentSearchEpisodeBinding((FrameLayout) rootView);
  }
}
