/*
 * Turns the fragment_player layout into one object that holds a typed reference to each of its
 * required views, so callers need not look views up by id again. Callers use one of the two
 * inflate methods, which both end in bind, or they pass an already inflated root to bind
 * themselves. bind looks up every required child id in a fixed order and throws on the first one
 * it cannot find. Only when all lookups succeed does it call the private constructor, so a built
 * object never holds a null view. The root view must be a ConstraintLayout, because bind casts it
 * to one.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each reference is final and is set once in the constructor, so an instance stays tied to the
 * view tree it was bound to. Bind again to get references into a freshly inflated tree.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are layout helpers, but bind still treats this one as required like any other view.
   */
  @NonNull
  public final Guideline actionTopGuide;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final LinearLayout bookmarkLayout;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final LinearLayout bufferingProgress;

  @NonNull
  public final TextView buttonPlayFullEpisode;

  @NonNull
  public final TextView clipTitle;

  @NonNull
  public final LinearLayout createClipLayout;

  @NonNull
  public final TextView currentTimeTextView;

  @NonNull
  public final TextView episodefromText;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCreateClip;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView nextImage;

  /**
   * Declared as a plain View, so callers get only View methods here, and bind accepts a view of
   * any class under this id.
   */
  @NonNull
  public final View playAndBufferPosition;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final LinearLayout playbackSpeedLayout;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ImageView rewindImage;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final CircleImageView thumbImage;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView totalTimeTextView;

  @NonNull
  public final TextView tvCommentaryByUser;

  @NonNull
  public final TextView tvFromType;

  @NonNull
  public final TextView tvHarkUserName;

  @NonNull
  public final TextView tvHarkUserTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPlaylistSponsor;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline actionTopGuide,
      @NonNull TextView answerTitle, @NonNull LinearLayout bookmarkLayout,
      @NonNull LinearLayout bottomActionLayout, @NonNull Guideline bottomGuide,
      @NonNull LinearLayout bufferingProgress, @NonNull TextView buttonPlayFullEpisode,
      @NonNull TextView clipTitle, @NonNull LinearLayout createClipLayout,
      @NonNull TextView currentTimeTextView, @NonNull TextView episodefromText,
      @NonNull ImageView forwardImage, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivCreateClip, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout moreLayout,
      @NonNull ImageView nextImage, @NonNull View playAndBufferPosition,
      @NonNull ImageView playPauseImage, @NonNull LinearLayout playbackSpeedLayout,
      @NonNull ImageView previousImage, @NonNull ImageView rewindImage,
      @NonNull CustomSeekBar seekBar, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout textLayout, @NonNull CircleImageView thumbImage,
      @NonNull TextView topTitle, @NonNull TextView totalTimeTextView,
      @NonNull TextView tvCommentaryByUser, @NonNull TextView tvFromType,
      @NonNull TextView tvHarkUserName, @NonNull TextView tvHarkUserTitle,
      @NonNull TextView tvLikeCount, @NonNull TextView tvPlayback,
      @NonNull TextView tvPlaylistSponsor) {
    this.rootView = rootView;
    this.actionTopGuide = actionTopGuide;
    this.answerTitle = answerTitle;
    this.bookmarkLayout = bookmarkLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.bottomGuide = bottomGuide;
    this.bufferingProgress = bufferingProgress;
    this.buttonPlayFullEpisode = buttonPlayFullEpisode;
    this.clipTitle = clipTitle;
    this.createClipLayout = createClipLayout;
    this.currentTimeTextView = currentTimeTextView;
    this.episodefromText = episodefromText;
    this.forwardImage = forwardImage;
    this.ivBookmark = ivBookmark;
    this.ivCreateClip = ivCreateClip;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.likeLayout = likeLayout;
    this.moreLayout = moreLayout;
    this.nextImage = nextImage;
    this.playAndBufferPosition = playAndBufferPosition;
    this.playPauseImage = playPauseImage;
    this.playbackSpeedLayout = playbackSpeedLayout;
    this.previousImage = previousImage;
    this.rewindImage = rewindImage;
    this.seekBar = seekBar;
    this.shareLayout = shareLayout;
    this.textLayout = textLayout;
    this.thumbImage = thumbImage;
    this.topTitle = topTitle;
    this.totalTimeTextView = totalTimeTextView;
    this.tvCommentaryByUser = tvCommentaryByUser;
    this.tvFromType = tvFromType;
    this.tvHarkUserName = tvHarkUserName;
    this.tvHarkUserTitle = tvHarkUserTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayback = tvPlayback;
    this.tvPlaylistSponsor = tvPlaylistSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because parent.addView is then called
   * on it and a null parent throws NullPointerException. With false, a null parent is accepted.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent. It still returns the layout's own top view rather than the parent,
    // which bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      // The root is attached only now, after inflation, so the same inflate call serves both the
      // attached and the detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException naming the first absent view, rather than returning an
   * object with null fields. This makes a layout that is out of step with this class show up at
   * bind time instead of at some later use.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the view that failed.
    int id;
    // Every break in this block jumps straight to the error code after it. The only way to leave
    // the block normally is the return at its end.
    missingId: {
      // Lookups run in declaration order, so when several views are missing, the error names the
      // earliest one checked. For example, if ivLike and tvLikeCount are both absent, the message
      // names ivLike, because the check for it comes first.
      id = R.id.actionTopGuide;
      Guideline actionTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (actionTopGuide == null) {
        break missingId;
      }

      id = R.id.answerTitle;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.bookmarkLayout;
      LinearLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      id = R.id.bottomActionLayout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.bufferingProgress;
      LinearLayout bufferingProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferingProgress == null) {
        break missingId;
      }

      id = R.id.buttonPlayFullEpisode;
      TextView buttonPlayFullEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayFullEpisode == null) {
        break missingId;
      }

      id = R.id.clipTitle;
      TextView clipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipTitle == null) {
        break missingId;
      }

      id = R.id.createClipLayout;
      LinearLayout createClipLayout = ViewBindings.findChildViewById(rootView, id);
      if (createClipLayout == null) {
        break missingId;
      }

      id = R.id.currentTimeTextView;
      TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.episodefromText;
      TextView episodefromText = ViewBindings.findChildViewById(rootView, id);
      if (episodefromText == null) {
        break missingId;
      }

      id = R.id.forwardImage;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivCreateClip;
      ImageView ivCreateClip = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateClip == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.playAndBufferPosition;
      View playAndBufferPosition = ViewBindings.findChildViewById(rootView, id);
      if (playAndBufferPosition == null) {
        break missingId;
      }

      id = R.id.playPauseImage;
      ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImage == null) {
        break missingId;
      }

      id = R.id.playbackSpeedLayout;
      LinearLayout playbackSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLayout == null) {
        break missingId;
      }

      id = R.id.previousImage;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.rewindImage;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The lookup result is cast to the declared type when it is assigned. If the layout has a
      // view of another class under this id, bind fails here with ClassCastException rather than
      // with the missing-view message. The same holds for thumbImage and every other typed lookup.
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      CircleImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.totalTimeTextView;
      TextView totalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTextView == null) {
        break missingId;
      }

      id = R.id.tvCommentaryByUser;
      TextView tvCommentaryByUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentaryByUser == null) {
        break missingId;
      }

      id = R.id.tvFromType;
      TextView tvFromType = ViewBindings.findChildViewById(rootView, id);
      if (tvFromType == null) {
        break missingId;
      }

      id = R.id.tvHarkUserName;
      TextView tvHarkUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHarkUserName == null) {
        break missingId;
      }

      id = R.id.tvHarkUserTitle;
      TextView tvHarkUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHarkUserTitle == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPlayback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tvPlaylistSponsor;
      TextView tvPlaylistSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistSponsor == null) {
        break missingId;
      }

      // Reached only when all required views were found. The cast to ConstraintLayout still throws
      // ClassCastException if the root has some other class, even though every child lookup
      // passed.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, actionTopGuide, answerTitle,
          bookmarkLayout, bottomActionLayout, bottomGuide, bufferingProgress,
          buttonPlayFullEpisode, clipTitle, createClipLayout, currentTimeTextView, episodefromText,
          forwardImage, ivBookmark, ivCreateClip, ivLike, ivMore, likeLayout, moreLayout, nextImage,
          playAndBufferPosition, playPauseImage, playbackSpeedLayout, previousImage, rewindImage,
          seekBar, shareLayout, textLayout, thumbImage, topTitle, totalTimeTextView,
          tvCommentaryByUser, tvFromType, tvHarkUserName, tvHarkUserTitle, tvLikeCount, tvPlayback,
          tvPlaylistSponsor);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.dallevik.podcast:id/ivLike", which makes the failing id readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here on purpose, with the resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
