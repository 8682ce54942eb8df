/*
 * Gives typed access to the fragment_import_opml layout: a root ConstraintLayout plus five
 * required children, among them a nested ConstraintLayout and a TopBarLayout. inflate builds the
 * view tree and hands its root to bind. bind checks the children in field order and throws on the
 * first absent one, so a constructed binding holds only non-null views.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentImportOpmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnOpml;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TopBarLayout topbarLayout;

  @NonNull
  public final TextView tvOpml;

  private FragmentImportOpmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnOpml, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull TopBarLayout topbarLayout,
      @NonNull TextView tvOpml) {
    this.rootView = rootView;
    this.btnOpml = btnOpml;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.topbarLayout = topbarLayout;
    this.tvOpml = tvOpml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportOpmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing
    // getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportOpmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_import_opml, parent, false);
    // The view is added by hand after inflating with attachToRoot false, so the value handed to
    // bind stays the layout's root. Had the inflater attached it, it would have returned the
    // parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportOpmlBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btnOpml;
      RelativeLayout btnOpml = ViewBindings.findChildViewById(rootView, id);
      if (btnOpml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      TopBarLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      id = R.id.tvOpml;
      TextView tvOpml = ViewBindings.findChildViewById(rootView, id);
      if (tvOpml == null) {
        break missingId;
      }

      // The cast relies on the caller passing the layout's root; a view of another type fails here
      // with ClassCastException, after all five lookups have already succeeded.
      return new FragmentImportOpmlBinding((ConstraintLayout) rootView, btnOpml, progressBar,
          progressLayout, topbarLayout, tvOpml);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, e.g. ending in
    // id/progressLayout when that child is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
