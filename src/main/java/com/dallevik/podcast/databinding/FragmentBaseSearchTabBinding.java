/*
 * Holds typed references to the views of the fragment_base_search_tab layout. It also holds two
 * included sub-layouts, exposed as their own binding objects rather than as plain views. inflate
 * builds the tree and hands its root to bind. bind takes the root itself as baseSearchRootLayout
 * and looks up six children by ID, wrapping each included view with that binding class's own bind.
 * A missing child stops bind at the first absent ID, with an exception naming it.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class FragmentBaseSearchTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout baseSearchRootLayout;

  /**
   * A binding object, not a View, so the included layout's views are reached through it.
   */
  @NonNull
  public final NoResultFondLayoutBinding noResultFoundLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView searchRecyclerView;

  @NonNull
  public final EpoxyRecyclerView suggestionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Also a binding object for an included layout, built the same way as noResultFoundLayout.
   */
  @NonNull
  public final WithoutSearchLayoutBinding withoutSearchLayout;

  private FragmentBaseSearchTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseSearchRootLayout,
      @NonNull NoResultFondLayoutBinding noResultFoundLayout,
      @NonNull CustomProgressBar progressBar, @NonNull EpoxyRecyclerView searchRecyclerView,
      @NonNull EpoxyRecyclerView suggestionRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull WithoutSearchLayoutBinding withoutSearchLayout) {
    this.rootView = rootView;
    this.baseSearchRootLayout = baseSearchRootLayout;
    this.noResultFoundLayout = noResultFoundLayout;
    this.progressBar = progressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.withoutSearchLayout = withoutSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and is not attached.
   */
  @NonNull
  public static FragmentBaseSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentBaseSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchTabBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The root fills this field with no lookup and no null check, because findChildViewById
      // searches only below rootView. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout baseSearchRootLayout = (ConstraintLayout) rootView;

      id = R.id.noResultFoundLayout;
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, so this nested bind runs before
      // the remaining lookups in this method.
      NoResultFondLayoutBinding binding_noResultFoundLayout = NoResultFondLayoutBinding.bind(noResultFoundLayout);

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      EpoxyRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestionRecyclerView;
      EpoxyRecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.withoutSearchLayout;
      View withoutSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (withoutSearchLayout == null) {
        break missingId;
      }
      // The last lookup is wrapped the same way before the binding is built.
      WithoutSearchLayoutBinding binding_withoutSearchLayout = WithoutSearchLayoutBinding.bind(withoutSearchLayout);

      // rootView is passed twice, once as the root and once as baseSearchRootLayout.
      return new FragmentBaseSearchTabBinding((ConstraintLayout) rootView, baseSearchRootLayout,
          binding_noResultFoundLayout, progressBar, searchRecyclerView, suggestionRecyclerView,
          swipeRefresh, binding_withoutSearchLayout);
    }
    // Reached only through a break. The resource name of the missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
