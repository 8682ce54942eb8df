/*
 * Wraps the inflated download notification layout so callers get its root RelativeLayout and its
 * one TextView without repeated lookups. Either inflate overload inflates the layout, attaches it
 * to a parent if asked, and hands the root to bind. bind finds the child view and throws with the
 * missing id's resource name if it is absent.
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

public final class DownloadNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDownloadingItem;

  private DownloadNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDownloadingItem) {
    this.rootView = rootView;
    this.tvDownloadingItem = tvDownloadingItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while keeping the returned view
    // as the layout root, which bind needs. Attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.download_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDownloadingItem;
      TextView tvDownloadingItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DownloadNotificationLayoutBinding((RelativeLayout) rootView, tvDownloadingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
