/*
 * Wraps the fragment_search layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up thirteen required views in a fixed order, wraps the two included sub-layouts in
 * their own bindings, and only then calls the private constructor. Because only bind can reach
 * that constructor, a binding exists only when every lookup succeeded, so no field of a returned
 * binding is null. The fields are final, so inflating the layout again calls for a new binding.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot with the
   * ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final RelativeLayout exploreLayout;

  @NonNull
  public final EpoxyRecyclerView exploreRecyclerView;

  @NonNull
  public final Guideline leftGuide;

  /**
   * Binding for an included sub-layout, built by that binding's own bind, so its children are
   * reached as noResultFoundLayout.someField rather than directly on this class.
   */
  @NonNull
  public final NoResultFondLayoutBinding noResultFoundLayout;

  @NonNull
  public final Guideline rightGuide;

  /**
   * Also a nested binding, wrapping the view found under the searchItemLayout id.
   */
  @NonNull
  public final SearchItemLayoutBinding searchItemLayout;

  @NonNull
  public final ViewPager2 searchViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Carousel tagCarousel;

  @NonNull
  public final TextView tvOfflineMessage;

  @NonNull
  public final LinearLayout viewPagerLayout;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked are
   * non-null.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull RelativeLayout exploreLayout,
      @NonNull EpoxyRecyclerView exploreRecyclerView, @NonNull Guideline leftGuide,
      @NonNull NoResultFondLayoutBinding noResultFoundLayout, @NonNull Guideline rightGuide,
      @NonNull SearchItemLayoutBinding searchItemLayout, @NonNull ViewPager2 searchViewPager,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull Carousel tagCarousel, @NonNull TextView tvOfflineMessage,
      @NonNull LinearLayout viewPagerLayout) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.exploreLayout = exploreLayout;
    this.exploreRecyclerView = exploreRecyclerView;
    this.leftGuide = leftGuide;
    this.noResultFoundLayout = noResultFoundLayout;
    this.rightGuide = rightGuide;
    this.searchItemLayout = searchItemLayout;
    this.searchViewPager = searchViewPager;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.tagCarousel = tagCarousel;
    this.tvOfflineMessage = tvOfflineMessage;
    this.viewPagerLayout = viewPagerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false still lets a non-null parent supply layout
    // parameters for the root, while the add happens separately below; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id is stored before each lookup, so after a break it still names the view that was
    // missing. Lookups stop at the first failure, so a layout lacking both exploreLayout and
    // tabLayout reports only exploreLayout.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.exploreLayout;
      RelativeLayout exploreLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreLayout == null) {
        break missingId;
      }

      id = R.id.exploreRecyclerView;
      EpoxyRecyclerView exploreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecyclerView == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.noResultFoundLayout;
      // The included layout is fetched as a plain View, because its type is whatever the included
      // file's root is; null is checked here before the nested bind runs its own lookups.
      View noResultFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundLayout == null) {
        break missingId;
      }
      NoResultFondLayoutBinding binding_noResultFoundLayout = NoResultFondLayoutBinding.bind(noResultFoundLayout);

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.searchItemLayout;
      View searchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchItemLayout == null) {
        break missingId;
      }
      SearchItemLayoutBinding binding_searchItemLayout = SearchItemLayoutBinding.bind(searchItemLayout);

      id = R.id.searchViewPager;
      ViewPager2 searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tagCarousel;
      Carousel tagCarousel = ViewBindings.findChildViewById(rootView, id);
      if (tagCarousel == null) {
        break missingId;
      }

      id = R.id.tvOfflineMessage;
      TextView tvOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMessage == null) {
        break missingId;
      }

      id = R.id.viewPagerLayout;
      LinearLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSearchBinding((ConstraintLayout) rootView, customProgressBar,
          exploreLayout, exploreRecyclerView, leftGuide, binding_noResultFoundLayout, rightGuide,
          binding_searchItemLayout, searchViewPager, swipeRefresh, tabLayout, tagCarousel,
          tvOfflineMessage, viewPagerLayout);
    }
    // Turns the stored id into its full resource name, such as <package>:id/exploreLayout, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception with the name appended, and no partly built binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
