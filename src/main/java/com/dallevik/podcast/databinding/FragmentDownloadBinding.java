/*
 * Holds typed references to the views of the download screen layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, and callers with an
 * existing root call bind directly. bind resolves the six child views in a fixed order and stores
 * each in a final field. The first child that is missing stops the process with a
 * NullPointerException naming its resource.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshDownload;

  @NonNull
  public final TextView tvBigText;

  @NonNull
  public final TextView tvSmallText;

  /**
   * Reached only from bind after all six lookups succeeded, so none of the fields can be null.
   */
  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull FloatingActionButton fabPlay,
      @NonNull SwipeRefreshLayout swipeRefreshDownload, @NonNull TextView tvBigText,
      @NonNull TextView tvSmallText) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.fabPlay = fabPlay;
    this.swipeRefreshDownload = swipeRefreshDownload;
    this.tvBigText = tvBigText;
    this.tvSmallText = tvSmallText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added twice; the parent still supplies layout
    // params. The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the just-assigned id in id, so lookups are checked in the order listed and
    // only the first missing one is reported.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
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

      id = R.id.swipeRefreshDownload;
      SwipeRefreshLayout swipeRefreshDownload = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshDownload == null) {
        break missingId;
      }

      id = R.id.tvBigText;
      TextView tvBigText = ViewBindings.findChildViewById(rootView, id);
      if (tvBigText == null) {
        break missingId;
      }

      id = R.id.tvSmallText;
      TextView tvSmallText = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root of the given view is some
      // other type.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, customProgressBar,
          epoxyRecyclerView, fabPlay, swipeRefreshDownload, tvBigText, tvSmallText);
    }
    // Converts the numeric id into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
