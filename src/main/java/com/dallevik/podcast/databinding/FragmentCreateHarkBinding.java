/*
 * Gives typed access to the views of the create-hark screen layout, whose root is a
 * RelativeLayout. A caller either inflates the layout through one of the inflate overloads or
 * hands an already inflated root to bind. Either way, bind looks up each child view by its
 * resource id and stores it in a final field. If any required child is absent, no binding is
 * built; bind throws instead, naming the first id it could not find. The private rootView and the
 * public rootLayout refer to the same view object.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomEditText;
import com.dallevik.podcast.customview.CustomFollowButton;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentCreateHarkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(). It is the same object as rootLayout,
   * because bind passes the one cast rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addDescriptionLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EpoxyRecyclerView colorRecyclerView;

  @NonNull
  public final CustomEditText customEditText;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final TopBarLayout harkTopBarLayout;

  @NonNull
  public final ImageView mirophoneImage;

  @NonNull
  public final CustomFollowButton publicButton;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final LinearLayout recordIntroLayout;

  @NonNull
  public final TextView recordIntroText;

  /**
   * The layout's root itself rather than a child, so bind takes it by casting rootView instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDescription;

  private FragmentCreateHarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addDescriptionLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull EpoxyRecyclerView colorRecyclerView, @NonNull CustomEditText customEditText,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView descriptionImage,
      @NonNull TopBarLayout harkTopBarLayout, @NonNull ImageView mirophoneImage,
      @NonNull CustomFollowButton publicButton, @NonNull Button publishButton,
      @NonNull LinearLayout recordIntroLayout, @NonNull TextView recordIntroText,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.addDescriptionLayout = addDescriptionLayout;
    this.bottomLayout = bottomLayout;
    this.colorRecyclerView = colorRecyclerView;
    this.customEditText = customEditText;
    this.customProgressBar = customProgressBar;
    this.descriptionImage = descriptionImage;
    this.harkTopBarLayout = harkTopBarLayout;
    this.mirophoneImage = mirophoneImage;
    this.publicButton = publicButton;
    this.publishButton = publishButton;
    this.recordIntroLayout = recordIntroLayout;
    this.recordIntroText = recordIntroText;
    this.rootLayout = rootLayout;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateHarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params for the root;
    // attachment is always false here and done below instead. When attachToParent is true, parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_create_hark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateHarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before the lookup. A break out of this labeled block therefore
    // leaves id holding the id that was not found, which the code after the block reports.
    missingId: {
      id = R.id.addDescriptionLayout;
      LinearLayout addDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      EpoxyRecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.customEditText;
      CustomEditText customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.descriptionImage;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.harkTopBarLayout;
      TopBarLayout harkTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (harkTopBarLayout == null) {
        break missingId;
      }

      id = R.id.mirophoneImage;
      ImageView mirophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (mirophoneImage == null) {
        break missingId;
      }

      id = R.id.publicButton;
      CustomFollowButton publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
        break missingId;
      }

      id = R.id.publishButton;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.recordIntroLayout;
      LinearLayout recordIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordIntroLayout == null) {
        break missingId;
      }

      id = R.id.recordIntroText;
      TextView recordIntroText = ViewBindings.findChildViewById(rootView, id);
      if (recordIntroText == null) {
        break missingId;
      }

      // No lookup is needed for the root. The cast throws ClassCastException if the bound view is
      // not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentCreateHarkBinding((RelativeLayout) rootView, addDescriptionLayout,
          bottomLayout, colorRecyclerView, customEditText, customProgressBar, descriptionImage,
          harkTopBarLayout, mirophoneImage, publicButton, publishButton, recordIntroLayout,
          recordIntroText, rootLayout, tvDescription);
    }
    // Example: if every view up to descriptionImage was found but harkTopBarLayout was not, id
    // equals R.id.harkTopBarLayout, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
