/*
 * Wraps the activity_player_playback view tree in a holder with typed references: a ScrollView
 * root, a top bar, and eight speed rows from speed_0_25 to speed_2_0. Each row pairs a TextView
 * with a selector ImageView. inflate creates the tree detached, optionally adds it to a parent,
 * and hands the root to bind. bind looks up all seventeen required children in a fixed order and
 * throws at the first absent one, naming its id. Once built, every field is final and non-null, so
 * callers use them without null checks.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.TopBarLayout;

public final class ActivityPlayerPlaybackBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts it and never searches for it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each speed TextView is paired with the selector ImageView declared right after it. Their
   * layout ids share a stem, for example speed_0_25 and speed_0_25_selector.
   */
  @NonNull
  public final TextView speed025;

  @NonNull
  public final ImageView speed025Selector;

  @NonNull
  public final TextView speed05;

  @NonNull
  public final ImageView speed05Selector;

  @NonNull
  public final TextView speed075;

  @NonNull
  public final ImageView speed075Selector;

  @NonNull
  public final TextView speed10;

  @NonNull
  public final ImageView speed10Selector;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final ImageView speed125Selector;

  @NonNull
  public final TextView speed15;

  @NonNull
  public final ImageView speed15Selector;

  @NonNull
  public final TextView speed175;

  @NonNull
  public final ImageView speed175Selector;

  @NonNull
  public final TextView speed20;

  @NonNull
  public final ImageView speed20Selector;

  /**
   * Assigned from a generic lookup, so a view of another class under topBarLayout throws
   * ClassCastException at that assignment in bind, not the missing-view error.
   */
  @NonNull
  public final TopBarLayout topBarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPlayerPlaybackBinding(@NonNull ScrollView rootView, @NonNull TextView speed025,
      @NonNull ImageView speed025Selector, @NonNull TextView speed05,
      @NonNull ImageView speed05Selector, @NonNull TextView speed075,
      @NonNull ImageView speed075Selector, @NonNull TextView speed10,
      @NonNull ImageView speed10Selector, @NonNull TextView speed125,
      @NonNull ImageView speed125Selector, @NonNull TextView speed15,
      @NonNull ImageView speed15Selector, @NonNull TextView speed175,
      @NonNull ImageView speed175Selector, @NonNull TextView speed20,
      @NonNull ImageView speed20Selector, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.speed025 = speed025;
    this.speed025Selector = speed025Selector;
    this.speed05 = speed05;
    this.speed05Selector = speed05Selector;
    this.speed075 = speed075;
    this.speed075Selector = speed075Selector;
    this.speed10 = speed10;
    this.speed10Selector = speed10Selector;
    this.speed125 = speed125;
    this.speed125Selector = speed125Selector;
    this.speed15 = speed15;
    this.speed15Selector = speed15Selector;
    this.speed175 = speed175;
    this.speed175Selector = speed175Selector;
    this.speed20 = speed20;
    this.speed20Selector = speed20Selector;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand lets bind get the inflated root rather
    // than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_player_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Control reaches the return only when all seventeen lookups succeed. Any other exit leaves id
    // set to the one that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent the first is reported. For
      // example, with speed_0_5 and topBarLayout both missing, the error names speed_0_5.
      id = R.id.speed_0_25;
      TextView speed025 = ViewBindings.findChildViewById(rootView, id);
      if (speed025 == null) {
        break missingId;
      }

      id = R.id.speed_0_25_selector;
      ImageView speed025Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed025Selector == null) {
        break missingId;
      }

      id = R.id.speed_0_5;
      TextView speed05 = ViewBindings.findChildViewById(rootView, id);
      if (speed05 == null) {
        break missingId;
      }

      id = R.id.speed_0_5_selector;
      ImageView speed05Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed05Selector == null) {
        break missingId;
      }

      id = R.id.speed_0_75;
      TextView speed075 = ViewBindings.findChildViewById(rootView, id);
      if (speed075 == null) {
        break missingId;
      }

      id = R.id.speed_0_75_selector;
      ImageView speed075Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed075Selector == null) {
        break missingId;
      }

      id = R.id.speed_1_0;
      TextView speed10 = ViewBindings.findChildViewById(rootView, id);
      if (speed10 == null) {
        break missingId;
      }

      id = R.id.speed_1_0_selector;
      ImageView speed10Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed10Selector == null) {
        break missingId;
      }

      id = R.id.speed_1_25;
      TextView speed125 = ViewBindings.findChildViewById(rootView, id);
      if (speed125 == null) {
        break missingId;
      }

      id = R.id.speed_1_25_selector;
      ImageView speed125Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed125Selector == null) {
        break missingId;
      }

      id = R.id.speed_1_5;
      TextView speed15 = ViewBindings.findChildViewById(rootView, id);
      if (speed15 == null) {
        break missingId;
      }

      id = R.id.speed_1_5_selector;
      ImageView speed15Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed15Selector == null) {
        break missingId;
      }

      id = R.id.speed_1_75;
      TextView speed175 = ViewBindings.findChildViewById(rootView, id);
      if (speed175 == null) {
        break missingId;
      }

      id = R.id.speed_1_75_selector;
      ImageView speed175Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed175Selector == null) {
        break missingId;
      }

      id = R.id.speed_2_0;
      TextView speed20 = ViewBindings.findChildViewById(rootView, id);
      if (speed20 == null) {
        break missingId;
      }

      id = R.id.speed_2_0_selector;
      ImageView speed20Selector = ViewBindings.findChildViewById(rootView, id);
      if (speed20Selector == null) {
        break missingId;
      }

      // Looked up last of the seventeen, so it is reported only when every speed view and selector
      // was found.
      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root is cast, not searched. A layout whose root is not a ScrollView throws
      // ClassCastException here.
      return new ActivityPlayerPlaybackBinding((ScrollView) rootView, speed025, speed025Selector,
          speed05, speed05Selector, speed075, speed075Selector, speed10, speed10Selector, speed125,
          speed125Selector, speed15, speed15Selector, speed175, speed175Selector, speed20,
          speed20Selector, topBarLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing inside bind surfaces a layout that lacks a required view before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
