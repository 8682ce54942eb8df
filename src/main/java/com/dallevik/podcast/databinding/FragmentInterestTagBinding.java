/*
 * Binds the fragment_interest_tag layout, whose root is a FrameLayout holding thirteen required
 * children. One of those children is an included layout, exposed as its own
 * SearchItemLayoutBinding. inflate produces the tree and passes its root to bind. bind looks up
 * each child in field order, wraps the included one in a nested binding before moving on, and
 * either builds the instance or throws for the first absent id. A child carries the id rootView,
 * so the actual root is stored as rootLayout and returned by getRoot, while the public rootView
 * field is the FlexboxLayout child.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;
import com.dallevik.podcast.feature.onboarding.ObservableScrollView;

public final class FragmentInterestTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout moreThen3Layout;

  /**
   * A FlexboxLayout found below the root by the id rootView; it is not the view returned by
   * getRoot.
   */
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final SearchItemLayoutBinding searchItemLayout;

  @NonNull
  public final FrameLayout searchLayoutWrapper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final TextView tvMoreThen3;

  private FragmentInterestTagBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnContinue,
      @NonNull CustomProgressBar customProgressBar, @NonNull View line,
      @NonNull LinearLayout moreThen3Layout, @NonNull FlexboxLayout rootView,
      @NonNull ObservableScrollView scrollView, @NonNull SearchItemLayoutBinding searchItemLayout,
      @NonNull FrameLayout searchLayoutWrapper, @NonNull TextView titleText,
      @NonNull TopBarLayout topBarLayout, @NonNull RelativeLayout topRelativeLayout,
      @NonNull TextView tvMoreThen3) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.customProgressBar = customProgressBar;
    this.line = line;
    this.moreThen3Layout = moreThen3Layout;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.searchItemLayout = searchItemLayout;
    this.searchLayoutWrapper = searchLayoutWrapper;
    this.titleText = titleText;
    this.topBarLayout = topBarLayout;
    this.topRelativeLayout = topRelativeLayout;
    this.tvMoreThen3 = tvMoreThen3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest_tag, parent, false);
    // Attaching here instead of through the inflater keeps root as the inflated FrameLayout for
    // bind; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreThen3Layout;
      LinearLayout moreThen3Layout = ViewBindings.findChildViewById(rootView, id);
      if (moreThen3Layout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps this child apart from the parameter rootView, which is still
      // needed for the later lookups and for the final cast.
      FlexboxLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchItemLayout;
      // Found as a plain View because the included layout is handed to
      // SearchItemLayoutBinding.bind on the next line instead of being stored directly.
      View searchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchItemLayout == null) {
        break missingId;
      }
      // The nested bind runs before searchLayoutWrapper and the later ids are checked, so anything
      // it throws surfaces first.
      SearchItemLayoutBinding binding_searchItemLayout = SearchItemLayoutBinding.bind(searchItemLayout);

      id = R.id.searchLayoutWrapper;
      FrameLayout searchLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.topRelativeLayout;
      RelativeLayout topRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tvMoreThen3;
      TextView tvMoreThen3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreThen3 == null) {
        break missingId;
      }

      // Passes the nested binding in place of the included view; the cast requires the supplied
      // root to be a FrameLayout.
      return new FragmentInterestTagBinding((FrameLayout) rootView, bottomLayout, btnContinue,
          customProgressBar, line, moreThen3Layout, rootView_, scrollView, binding_searchItemLayout,
          searchLayoutWrapper, titleText, topBarLayout, topRelativeLayout, tvMoreThen3);
    }
    // If, for example, btnContinue is absent, the break leaves id at R.id.btnContinue and the
    // message ends with id/btnContinue; the eleven later children are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
