/*
 * Binds the explore themes holder layout, exposing two TextViews, an EpoxyRecyclerView and a
 * LinearLayout from beneath the ConstraintLayout root. Both inflate overloads inflate the layout
 * and hand its root to bind. bind also accepts a view created elsewhere that has the same ids.
 * bind checks the four children in order and returns a binding only when all exist; otherwise it
 * throws with the resource name of the first absent id.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;

public final class ExploreThemesHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitleText;

  /**
   * Typed as Epoxy's RecyclerView subclass; a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView innerEpoxyRecyclerView;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView tvSeeMore;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private ExploreThemesHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitleText, @NonNull EpoxyRecyclerView innerEpoxyRecyclerView,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.categoryTitleText = categoryTitleText;
    this.innerEpoxyRecyclerView = innerEpoxyRecyclerView;
    this.seeMoreLayout = seeMoreLayout;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreThemesHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreThemesHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent, while parent still provides
    // layout params. Attaching happens in the next step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.explore_themes_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreThemesHolderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.innerEpoxyRecyclerView;
      EpoxyRecyclerView innerEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerEpoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.seeMoreLayout;
      LinearLayout seeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLayout == null) {
        break missingId;
      }

      // Example: if seeMoreLayout exists but tvSeeMore does not, id ends as R.id.tvSeeMore and the
      // exception message gives its resource name.
      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new ExploreThemesHolderLayoutBinding((ConstraintLayout) rootView, categoryTitleText,
          innerEpoxyRecyclerView, seeMoreLayout, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
