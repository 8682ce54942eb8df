/*
 * Turns the fragment_player_speed_b_s layout, whose root is a ScrollView, into typed references to
 * its required views. These are a header view, a close image, a title and a description text, and
 * five text views, each paired with a selector image. The two inflate methods inflate the layout
 * and end in bind, and bind can also wrap an already inflated root. bind looks up each id in a
 * fixed order and throws on the first one absent. The private constructor runs only when all
 * fourteen lookups succeed, so every field is non-null on a built instance.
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

/**
 * getRoot returns a ScrollView, not a ConstraintLayout as in the sibling binding classes, because
 * this layout has a different root type.
 */
public final class FragmentPlayerSpeedBSBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as a plain View, so bind accepts any view class with this id, and callers see only
   * View methods on it.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView playbackDesc;

  @NonNull
  public final TextView playbackTitle;

  /**
   * Field names drop the underscores of the layout ids; speed05, for example, is bound from
   * R.id.speed_0_5. Renaming an id in the layout therefore breaks the lookup in bind, and with it
   * this field.
   */
  @NonNull
  public final TextView speed05;

  @NonNull
  public final ImageView speed05Selector;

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
  public final TextView speed20;

  @NonNull
  public final ImageView speed20Selector;

  /**
   * Only bind calls this, after checking that none of its fourteen view arguments is null; the
   * argument order in that call must match this list.
   */
  private FragmentPlayerSpeedBSBinding(@NonNull ScrollView rootView, @NonNull View headerView,
      @NonNull ImageView ivClose, @NonNull TextView playbackDesc,
      @NonNull TextView playbackTitle, @NonNull TextView speed05,
      @NonNull ImageView speed05Selector, @NonNull TextView speed10,
      @NonNull ImageView speed10Selector, @NonNull TextView speed125,
      @NonNull ImageView speed125Selector, @NonNull TextView speed15,
      @NonNull ImageView speed15Selector, @NonNull TextView speed20,
      @NonNull ImageView speed20Selector) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivClose = ivClose;
    this.playbackDesc = playbackDesc;
    this.playbackTitle = playbackTitle;
    this.speed05 = speed05;
    this.speed05Selector = speed05Selector;
    this.speed10 = speed10;
    this.speed10Selector = speed10Selector;
    this.speed125 = speed125;
    this.speed125Selector = speed125Selector;
    this.speed15 = speed15;
    this.speed15Selector = speed15Selector;
    this.speed20 = speed20;
    this.speed20Selector = speed20Selector;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSpeedBSBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSpeedBSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView root itself, which bind needs. When
    // attachToParent is true, the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player_speed_b_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSpeedBSBinding bind(@NonNull View rootView) {
    int id;
    // The checks run text view first, then its selector, for each pair. If speed_1_25 and
    // speed_1_25_selector are both missing, the message names speed_1_25.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.playbackDesc;
      TextView playbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (playbackDesc == null) {
        break missingId;
      }

      id = R.id.playbackTitle;
      TextView playbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (playbackTitle == null) {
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

      // The cast throws ClassCastException if the root is not a ScrollView. A view of the wrong
      // class under a known id also fails with ClassCastException, at the assignment from its
      // lookup.
      return new FragmentPlayerSpeedBSBinding((ScrollView) rootView, headerView, ivClose,
          playbackDesc, playbackTitle, speed05, speed05Selector, speed10, speed10Selector, speed125,
          speed125Selector, speed15, speed15Selector, speed20, speed20Selector);
    }
    // The id is resolved to its full resource name, such as "com.dallevik.podcast:id/ivClose", so
    // the exception says which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
