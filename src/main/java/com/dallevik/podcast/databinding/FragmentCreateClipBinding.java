/*
 * Binds the fragment_create_clip layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, so getRoot and the cast in bind use that type. It exposes sixteen named
 * children: text views for album, name, duration, intro and clip labels, two CustomEditText
 * inputs, two images, a save button, a progress bar, a top bar, and the containers rlContent,
 * rlFooter and recordIntroLayout. Either inflate overload produces the tree and delegates to bind,
 * which resolves the sixteen ids in alphabetical order and constructs the binding only after all
 * succeed. Any missing id aborts with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomEditText;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentCreateClipBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so this binding cannot be bound to a tree whose root is any other
   * view class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumName;

  /**
   * The top bar here is stored under createClipTopBarLyout, not the topBarLayout name the other
   * fragment bindings use, so code that reaches the bar by that common name will not find it on
   * this screen.
   */
  @NonNull
  public final TopBarLayout createClipTopBarLyout;

  @NonNull
  public final CustomProgressBar customProgressBar;

  /**
   * This field and titleCustomEditText come from the same custom class and are told apart only by
   * id.
   */
  @NonNull
  public final CustomEditText descCustomEditText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView mirophoneImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout recordIntroLayout;

  @NonNull
  public final TextView recordIntroText;

  /**
   * rlContent and rlFooter are child RelativeLayouts found by id like any leaf view. They are
   * separate objects from rootView.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final CustomEditText titleCustomEditText;

  @NonNull
  public final TextView tvClipDesc;

  @NonNull
  public final TextView tvClipTitle;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found.
   */
  private FragmentCreateClipBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumName,
      @NonNull TopBarLayout createClipTopBarLyout, @NonNull CustomProgressBar customProgressBar,
      @NonNull CustomEditText descCustomEditText, @NonNull TextView durationText,
      @NonNull ImageView mirophoneImage, @NonNull TextView nameText,
      @NonNull LinearLayout recordIntroLayout, @NonNull TextView recordIntroText,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFooter,
      @NonNull Button saveButton, @NonNull ImageView thumbImage,
      @NonNull CustomEditText titleCustomEditText, @NonNull TextView tvClipDesc,
      @NonNull TextView tvClipTitle) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.createClipTopBarLyout = createClipTopBarLyout;
    this.customProgressBar = customProgressBar;
    this.descCustomEditText = descCustomEditText;
    this.durationText = durationText;
    this.mirophoneImage = mirophoneImage;
    this.nameText = nameText;
    this.recordIntroLayout = recordIntroLayout;
    this.recordIntroText = recordIntroText;
    this.rlContent = rlContent;
    this.rlFooter = rlFooter;
    this.saveButton = saveButton;
    this.thumbImage = thumbImage;
    this.titleCustomEditText = titleCustomEditText;
    this.tvClipDesc = tvClipDesc;
    this.tvClipTitle = tvClipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params, and the boolean flag controls attachment. Attaching
    // is done below with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_create_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateClipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null wins. For example, if both saveButton and
    // thumbImage are missing, the checks stop at saveButton and the message names only it.
    missingId: {
      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.createClipTopBarLyout;
      TopBarLayout createClipTopBarLyout = ViewBindings.findChildViewById(rootView, id);
      if (createClipTopBarLyout == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.descCustomEditText;
      CustomEditText descCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (descCustomEditText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.mirophoneImage;
      ImageView mirophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (mirophoneImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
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

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleCustomEditText;
      CustomEditText titleCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomEditText == null) {
        break missingId;
      }

      id = R.id.tvClipDesc;
      TextView tvClipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClipDesc == null) {
        break missingId;
      }

      id = R.id.tvClipTitle;
      TextView tvClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, which is what makes the
      // @NonNull on every field hold.
      return new FragmentCreateClipBinding((RelativeLayout) rootView, albumName,
          createClipTopBarLyout, customProgressBar, descCustomEditText, durationText, mirophoneImage,
          nameText, recordIntroLayout, recordIntroText, rlContent, rlFooter, saveButton, thumbImage,
          titleCustomEditText, tvClipDesc, tvClipTitle);
    }
    // getResourceName converts the stored int id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
