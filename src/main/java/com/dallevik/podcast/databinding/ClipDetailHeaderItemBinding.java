/*
 * Gives typed access to the children of the clip_detail_header_item layout. Either inflate
 * overload inflates that layout and passes the root to bind. bind finds each of its 29 required
 * children by id and hands them, with the root, to the private constructor, which stores them in
 * public final fields. Callers then read those fields instead of searching the view tree again,
 * and getRoot returns the inflated view for adding to a screen or list. bind needs the root to be
 * a ConstraintLayout and throws a NullPointerException naming the first id it cannot find.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can only come from bind because the constructor is private, so every field is non-null
 * once an object is returned.
 */
public final class ClipDetailHeaderItemBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView albumName;

    @NonNull
    public final Button approveButton;

    /**
     * Guidelines are layout-only helpers from ConstraintLayout, but they are bound like any other
     * child, so the layout must still contain all three or bind fails.
     */
    @NonNull
    public final Guideline centerGuide;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView episodefromText;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final Guideline leftGuide;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
     * hiding it hides those views together; the same holds for repostGroup and saveClipGroup.
     */
    @NonNull
    public final Group likeGroup;

    @NonNull
    public final View likedLine;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final ImageView playImage;

    /**
     * Typed as the circle image view from the de.hdodenhof library, so the layout element with
     * this id must be of that class or the cast in bind fails.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final Group repostGroup;

    @NonNull
    public final Guideline rightGuide;

    @NonNull
    public final Group saveClipGroup;

    @NonNull
    public final View saveClipLine;

    @NonNull
    public final LinearLayout suggestedClipButtonLayout;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvFromType;

    @NonNull
    public final TextView tvPlaylistSponsor;

    @NonNull
    public final TextView tvPlaylistTitle;

    @NonNull
    public final TextView tvSaveClip;

    @NonNull
    public final TextView userType;

    @NonNull
    public final TextView username;

    @NonNull
    public final ImageView verifiedImage;

    /**
     * Only stores references; all lookups and checks happen in bind before this runs. Many
     * parameters share a type, so swapping two TextViews in the call would still compile but bind
     * the wrong views.
     */
    private ClipDetailHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView albumName,
            @NonNull Button approveButton, @NonNull Guideline centerGuide, @NonNull Button declineButton,
            @NonNull TextView descriptionText, @NonNull TextView durationText, @NonNull TextView episodefromText,
            @NonNull ImageView ivLike, @NonNull Guideline leftGuide, @NonNull Group likeGroup, @NonNull View likedLine,
            @NonNull View line, @NonNull LinearLayout nameLayout, @NonNull ImageView playImage,
            @NonNull CircleImageView profileImage, @NonNull Group repostGroup, @NonNull Guideline rightGuide,
            @NonNull Group saveClipGroup, @NonNull View saveClipLine,
            @NonNull LinearLayout suggestedClipButtonLayout, @NonNull ImageView thumbImage, @NonNull TextView titleText,
            @NonNull TextView tvFromType, @NonNull TextView tvPlaylistSponsor, @NonNull TextView tvPlaylistTitle,
            @NonNull TextView tvSaveClip, @NonNull TextView userType, @NonNull TextView username,
            @NonNull ImageView verifiedImage) {
        this.rootView = rootView;
        this.albumName = albumName;
        this.approveButton = approveButton;
        this.centerGuide = centerGuide;
        this.declineButton = declineButton;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.episodefromText = episodefromText;
        this.ivLike = ivLike;
        this.leftGuide = leftGuide;
        this.likeGroup = likeGroup;
        this.likedLine = likedLine;
        this.line = line;
        this.nameLayout = nameLayout;
        this.playImage = playImage;
        this.profileImage = profileImage;
        this.repostGroup = repostGroup;
        this.rightGuide = rightGuide;
        this.saveClipGroup = saveClipGroup;
        this.saveClipLine = saveClipLine;
        this.suggestedClipButtonLayout = suggestedClipButtonLayout;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.tvFromType = tvFromType;
        this.tvPlaylistSponsor = tvPlaylistSponsor;
        this.tvPlaylistTitle = tvPlaylistTitle;
        this.tvSaveClip = tvSaveClip;
        this.userType = userType;
        this.username = username;
        this.verifiedImage = verifiedImage;
    }

    /**
     * Returns the view passed to bind, which for inflate is the freshly inflated layout root;
     * callers attach it themselves when inflate was not asked to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout parameters on the root element are not resolved
     * against any container and the view is left detached.
     */
    @NonNull
    public static ClipDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout parameters of the parent's type.
     * attachToParent true requires a non-null parent, since parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ClipDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches in a separate step, so bind receives the layout root itself
        // rather than the parent that the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.clip_detail_header_item, parent, false);
        if (attachToParent) {
            // Adds the view after the parent's existing children, keeping the layout parameters
            // produced during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already holding this layout, such as one recycled in a list. Lookups run
     * in the listed order and stop at the first id not found, so the error reports only that one.
     */
    @NonNull
    public static ClipDetailHeaderItemBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            // id is set before each lookup. For example, if albumName is found but approveButton
            // is not, id holds R.id.approveButton when the block is left, and the message names
            // that resource.
            id = R.id.albumName;
            // The explicit cast throws ClassCastException, not a missing-view error, if a view
            // with this id exists but is of another class.
            TextView albumName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            id = R.id.approveButton;
            Button approveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (approveButton == null) {
                break missingId;
            }

            id = R.id.centerGuide;
            Guideline centerGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerGuide == null) {
                break missingId;
            }

            id = R.id.declineButton;
            Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.episodefromText;
            TextView episodefromText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (episodefromText == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.leftGuide;
            Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (leftGuide == null) {
                break missingId;
            }

            id = R.id.likeGroup;
            Group likeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (likeGroup == null) {
                break missingId;
            }

            id = R.id.likedLine;
            // Bound as a plain View with no narrower type, so no cast is needed; line and
            // saveClipLine are handled the same way.
            View likedLine = ViewBindings.findChildViewById(rootView, id);
            if (likedLine == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.playImage;
            ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.profileImage;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.repostGroup;
            Group repostGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (repostGroup == null) {
                break missingId;
            }

            id = R.id.rightGuide;
            Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (rightGuide == null) {
                break missingId;
            }

            id = R.id.saveClipGroup;
            Group saveClipGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (saveClipGroup == null) {
                break missingId;
            }

            id = R.id.saveClipLine;
            View saveClipLine = ViewBindings.findChildViewById(rootView, id);
            if (saveClipLine == null) {
                break missingId;
            }

            id = R.id.suggestedClipButtonLayout;
            LinearLayout suggestedClipButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (suggestedClipButtonLayout == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvFromType;
            TextView tvFromType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFromType == null) {
                break missingId;
            }

            id = R.id.tvPlaylistSponsor;
            TextView tvPlaylistSponsor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaylistSponsor == null) {
                break missingId;
            }

            id = R.id.tvPlaylistTitle;
            TextView tvPlaylistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaylistTitle == null) {
                break missingId;
            }

            id = R.id.tvSaveClip;
            TextView tvSaveClip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveClip == null) {
                break missingId;
            }

            id = R.id.userType;
            TextView userType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userType == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.verifiedImage;
            ImageView verifiedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (verifiedImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // fails here with ClassCastException, only after every child was found.
            return new ClipDetailHeaderItemBinding((ConstraintLayout) rootView, albumName, approveButton, centerGuide,
                    declineButton, descriptionText, durationText, episodefromText, ivLike, leftGuide, likeGroup,
                    likedLine, line, nameLayout, playImage, profileImage, repostGroup, rightGuide, saveClipGroup,
                    saveClipLine, suggestedClipButtonLayout, thumbImage, titleText, tvFromType, tvPlaylistSponsor,
                    tvPlaylistTitle, tvSaveClip, userType, username, verifiedImage);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, ending in
        // id/approveButton in the example above; it throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so bind declares nothing; the message is the fixed
        // prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
