/*
 * Wraps fragment_settings, whose root is a RelativeLayout, and exposes thirteen required child
 * views as final fields: eleven TextViews, a progress bar and a top bar. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each view in turn and calls the
 * private constructor only when none is missing; otherwise it throws a NullPointerException naming
 * the first missing id. Every field of a returned binding is therefore non-null, and a fresh
 * binding is needed for each inflation.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other bindings here,
   * matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView claimYourPodcast;

  @NonNull
  public final TextView contact;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final TextView deleteMyAccount;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView following;

  @NonNull
  public final TextView legal;

  @NonNull
  public final TextView pushNotification;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TopBarLayout topBarLayout;

  @NonNull
  public final TextView tvImportPodcast;

  @NonNull
  public final TextView updateInterest;

  /**
   * Private; bind calls it only after all thirteen lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView claimYourPodcast, @NonNull TextView contact,
      @NonNull CustomProgressBar customProgressBar, @NonNull TextView deleteMyAccount,
      @NonNull TextView emailId, @NonNull TextView follower, @NonNull TextView following,
      @NonNull TextView legal, @NonNull TextView pushNotification, @NonNull TextView signOut,
      @NonNull TopBarLayout topBarLayout, @NonNull TextView tvImportPodcast,
      @NonNull TextView updateInterest) {
    this.rootView = rootView;
    this.claimYourPodcast = claimYourPodcast;
    this.contact = contact;
    this.customProgressBar = customProgressBar;
    this.deleteMyAccount = deleteMyAccount;
    this.emailId = emailId;
    this.follower = follower;
    this.following = following;
    this.legal = legal;
    this.pushNotification = pushNotification;
    this.signOut = signOut;
    this.topBarLayout = topBarLayout;
    this.tvImportPodcast = tvImportPodcast;
    this.updateInterest = updateInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may supply layout parameters, but adding the view happens only below when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id is assigned before each lookup so it names the missing view after a break. Lookups
    // follow alphabetical order of the id names and stop at the first null, so a layout missing
    // both legal and signOut reports legal.
    missingId: {
      id = R.id.claimYourPodcast;
      TextView claimYourPodcast = ViewBindings.findChildViewById(rootView, id);
      if (claimYourPodcast == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.deleteMyAccount;
      TextView deleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccount == null) {
        break missingId;
      }

      id = R.id.emailId;
      TextView emailId = ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.pushNotification;
      TextView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.signOut;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      TopBarLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tvImportPodcast;
      TextView tvImportPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tvImportPodcast == null) {
        break missingId;
      }

      id = R.id.updateInterest;
      TextView updateInterest = ViewBindings.findChildViewById(rootView, id);
      if (updateInterest == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with any other root type throws
      // ClassCastException here.
      return new FragmentSettingsBinding((RelativeLayout) rootView, claimYourPodcast, contact,
          customProgressBar, deleteMyAccount, emailId, follower, following, legal,
          pushNotification, signOut, topBarLayout, tvImportPodcast, updateInterest);
    }
    // getResourceName gives a name such as <package>:id/signOut, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
