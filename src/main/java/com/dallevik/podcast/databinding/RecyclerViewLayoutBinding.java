/*
 * Binds the recycler_view_layout screen: a ConstraintLayout root with an EpoxyRecyclerView, a
 * SwipeRefreshLayout, a CustomProgressBar, an offline TextView and an included layout wrapped by
 * NoResultFondLayoutBinding. inflate builds the view tree and passes it to bind. bind resolves
 * every child by id in a fixed order and either returns a binding with all six references set or
 * throws, naming the first id it could not find.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  /**
   * Holds the binding of the included layout rather than its raw view, so the included layout's
   * children are reachable through this field.
   */
  @NonNull
  public final NoResultFondLayoutBinding noResultFoundLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvOfflineMessage;

  private RecyclerViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull NoResultFondLayoutBinding noResultFoundLayout,
      @NonNull CustomProgressBar progressBar, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView tvOfflineMessage) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.noResultFoundLayout = noResultFoundLayout;
    this.progressBar = progressBar;
    this.swiperefresh = swiperefresh;
    this.tvOfflineMessage = tvOfflineMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind always receives the layout's own root.
    // parent only supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.noResultFoundLayout;
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      // The included view is bound here, before progressBar, swiperefresh and tvOfflineMessage are
      // checked. So if a child is absent inside the included layout,
      // NoResultFondLayoutBinding.bind fails first, even when an outer view is also absent.
      NoResultFondLayoutBinding binding_noResultFoundLayout = NoResultFondLayoutBinding.bind(noResultFoundLayout);

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tvOfflineMessage;
      TextView tvOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMessage == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type ends in a
      // ClassCastException instead of the missing-view message.
      return new RecyclerViewLayoutBinding((ConstraintLayout) rootView, epoxyRecyclerView,
          binding_noResultFoundLayout, progressBar, swiperefresh, tvOfflineMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
