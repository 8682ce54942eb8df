/*
 * Binds the notification-settings fragment layout under a RelativeLayout root. Its children are
 * seven pairs of a TextView label and an ImageView switch, plus a progress bar and a top bar. The
 * inflate overloads build the tree from R.layout.fragment_notification_setting and call bind,
 * which finds all sixteen children by id and stops at the first one missing. Each pair shares a
 * base name, with the switch adding "Switch", and the constructor takes them interleaved as label
 * then switch.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentNotificationSettingBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a RelativeLayout, so getRoot returns
   * that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clipAddedInHarklist;

  @NonNull
  public final ImageView clipAddedInHarklistSwitch;

  @NonNull
  public final TextView createdClip;

  @NonNull
  public final ImageView createdClipSwitch;

  @NonNull
  public final TextView createdHarklist;

  @NonNull
  public final ImageView createdHarklistSwitch;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final TextView newClipAdded;

  @NonNull
  public final ImageView newClipAddedSwitch;

  @NonNull
  public final TextView someoneSavedMyClip;

  @NonNull
  public final ImageView someoneSavedMyClipSwitch;

  @NonNull
  public final TextView somoneFollowedMe;

  @NonNull
  public final ImageView somoneFollowedMeSwitch;

  @NonNull
  public final TextView suggestedClipApproved;

  @NonNull
  public final ImageView suggestedClipApprovedSwitch;

  @NonNull
  public final TopBarLayout topBarLayout;

  /**
   * Seventeen arguments of only four types, with TextView and ImageView alternating. Swapping two
   * arguments of the same type still compiles and silently puts a label or switch in the wrong
   * field, so this order must match the call in bind exactly.
   */
  private FragmentNotificationSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clipAddedInHarklist, @NonNull ImageView clipAddedInHarklistSwitch,
      @NonNull TextView createdClip, @NonNull ImageView createdClipSwitch,
      @NonNull TextView createdHarklist, @NonNull ImageView createdHarklistSwitch,
      @NonNull CustomProgressBar customProgressBar, @NonNull TextView newClipAdded,
      @NonNull ImageView newClipAddedSwitch, @NonNull TextView someoneSavedMyClip,
      @NonNull ImageView someoneSavedMyClipSwitch, @NonNull TextView somoneFollowedMe,
      @NonNull ImageView somoneFollowedMeSwitch, @NonNull TextView suggestedClipApproved,
      @NonNull ImageView suggestedClipApprovedSwitch, @NonNull TopBarLayout topBarLayout) {
    this.rootView = rootView;
    this.clipAddedInHarklist = clipAddedInHarklist;
    this.clipAddedInHarklistSwitch = clipAddedInHarklistSwitch;
    this.createdClip = createdClip;
    this.createdClipSwitch = createdClipSwitch;
    this.createdHarklist = createdHarklist;
    this.createdHarklistSwitch = createdHarklistSwitch;
    this.customProgressBar = customProgressBar;
    this.newClipAdded = newClipAdded;
    this.newClipAddedSwitch = newClipAddedSwitch;
    this.someoneSavedMyClip = someoneSavedMyClip;
    this.someoneSavedMyClipSwitch = someoneSavedMyClipSwitch;
    this.somoneFollowedMe = somoneFollowedMe;
    this.somoneFollowedMeSwitch = somoneFollowedMeSwitch;
    this.suggestedClipApproved = suggestedClipApproved;
    this.suggestedClipApprovedSwitch = suggestedClipApprovedSwitch;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below when requested. Requesting
    // it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, and every null lookup breaks out of the labeled block with it,
    // so the error names exactly one view even when several are missing. For example, if both
    // createdClip and topBarLayout are absent, only createdClip is reported because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.clipAddedInHarklist;
      TextView clipAddedInHarklist = ViewBindings.findChildViewById(rootView, id);
      if (clipAddedInHarklist == null) {
        break missingId;
      }

      id = R.id.clipAddedInHarklistSwitch;
      ImageView clipAddedInHarklistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clipAddedInHarklistSwitch == null) {
        break missingId;
      }

      id = R.id.createdClip;
      TextView createdClip = ViewBindings.findChildViewById(rootView, id);
      if (createdClip == null) {
        break missingId;
      }

      id = R.id.createdClipSwitch;
      ImageView createdClipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (createdClipSwitch == null) {
        break missingId;
      }

      id = R.id.createdHarklist;
      TextView createdHarklist = ViewBindings.findChildViewById(rootView, id);
      if (createdHarklist == null) {
        break missingId;
      }

      id = R.id.createdHarklistSwitch;
      ImageView createdHarklistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (createdHarklistSwitch == null) {
        break missingId;
      }

      // The progress bar is checked between the createdHarklist pair and the newClipAdded pair. If
      // it is missing, the error hides any later pair that is also missing.
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.newClipAdded;
      TextView newClipAdded = ViewBindings.findChildViewById(rootView, id);
      if (newClipAdded == null) {
        break missingId;
      }

      id = R.id.newClipAddedSwitch;
      ImageView newClipAddedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newClipAddedSwitch == null) {
        break missingId;
      }

      id = R.id.someoneSavedMyClip;
      TextView someoneSavedMyClip = ViewBindings.findChildViewById(rootView, id);
      if (someoneSavedMyClip == null) {
        break missingId;
      }

      id = R.id.someoneSavedMyClipSwitch;
      ImageView someoneSavedMyClipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (someoneSavedMyClipSwitch == null) {
        break missingId;
      }

      id = R.id.somoneFollowedMe;
      TextView somoneFollowedMe = ViewBindings.findChildViewById(rootView, id);
      if (somoneFollowedMe == null) {
        break missingId;
      }

      id = R.id.somoneFollowedMeSwitch;
      ImageView somoneFollowedMeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (somoneFollowedMeSwitch == null) {
        break missingId;
      }

      id = R.id.suggestedClipApproved;
      TextView suggestedClipApproved = ViewBindings.findChildViewById(rootView, id);
      if (suggestedClipApproved == null) {
        break missingId;
      }

      id = R.id.suggestedClipApprovedSwitch;
      ImageView suggestedClipApprovedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (suggestedClipApprovedSwitch == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned non-null. The cast throws ClassCastException
      // if the given root is not a RelativeLayout, for example when bind is handed a tree inflated
      // from another layout.
      return new FragmentNotificationSettingBinding((RelativeLayout) rootView, clipAddedInHarklist,
          clipAddedInHarklistSwitch, createdClip, createdClipSwitch, createdHarklist,
          createdHarklistSwitch, customProgressBar, newClipAdded, newClipAddedSwitch,
          someoneSavedMyClip, someoneSavedMyClipSwitch, somoneFollowedMe, somoneFollowedMeSwitch,
          suggestedClipApproved, suggestedClipApprovedSwitch, topBarLayout);
    }
    // Converts the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
