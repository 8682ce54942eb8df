/*
 * Gives typed access to the thirty-four required views of the fragment_more_b_s layout, whose root
 * is a ConstraintLayout: eight Groups, twelve ImageViews, twelve TextViews, one ProgressBar and
 * one untyped View. inflate builds the tree and hands its root to bind, which looks the views up
 * one at a time in alphabetical order of their IDs. bind then either builds the binding through
 * the private constructor or throws, naming the first ID it could not find. Callers use the public
 * final fields and getRoot; nothing here sets text, listeners or visibility.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class FragmentMoreBSBinding implements ViewBinding {
    /**
     * As ConstraintLayout helpers, these Group fields each apply their visibility to whichever
     * views the layout lists for them, so one field can show or hide several views at once.
     */
    public final Group deleteGroup;
    public final Group downloadGroup;
    public final Group editInterestGroup;
    public final Group flagGroup;
    public final Group followGroup;
    /**
     * The ImageView fields. All but ivEditInterestArrow share their suffix with a TextView field
     * below, but that pairing exists only in the names; nothing in this class ties an icon to its
     * label.
     */
    public final ImageView ivBookmark;
    public final ImageView ivCopyLink;
    public final ImageView ivDelete;
    public final ImageView ivDownload;
    public final ImageView ivEditInterest;
    public final ImageView ivEditInterestArrow;
    public final ImageView ivFlag;
    public final ImageView ivFollow;
    public final ImageView ivLessLike;
    public final ImageView ivLike;
    public final ImageView ivMoreLike;
    public final ImageView ivShare;
    public final Group lessLikeGroup;
    public final Group likeGroup;
    /**
     * Declared as View, not a subclass, so bind stores whatever view has this ID without a cast.
     * The layout may change this view's class without any change here.
     */
    public final View lineTitle;
    public final Group moreLikeGroup;
    /**
     * The only ProgressBar. Like every other field it is required by bind, so it must exist in the
     * layout whatever its visibility.
     */
    public final ProgressBar pbDownload;
    /**
     * Private; callers reach it through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * The TextView fields. tvTitle is the only one without an ImageView field sharing its suffix.
     */
    public final TextView tvBookmark;
    public final TextView tvCopyLink;
    public final TextView tvDelete;
    public final TextView tvDownload;
    public final TextView tvEditInterest;
    public final TextView tvFlag;
    public final TextView tvFollow;
    public final TextView tvLessLike;
    public final TextView tvLike;
    public final TextView tvMoreLike;
    public final TextView tvShare;
    public final TextView tvTitle;

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null. The thirty-five parameters must match the order of the arguments in bind's constructor
     * call. Because eight Groups, twelve ImageViews and twelve TextViews share types, a swap would
     * still compile and silently wire the wrong view to a field.
     */
    private FragmentMoreBSBinding(ConstraintLayout rootView, Group deleteGroup, Group downloadGroup, Group editInterestGroup, Group flagGroup, Group followGroup, ImageView ivBookmark, ImageView ivCopyLink, ImageView ivDelete, ImageView ivDownload, ImageView ivEditInterest, ImageView ivEditInterestArrow, ImageView ivFlag, ImageView ivFollow, ImageView ivLessLike, ImageView ivLike, ImageView ivMoreLike, ImageView ivShare, Group lessLikeGroup, Group likeGroup, View lineTitle, Group moreLikeGroup, ProgressBar pbDownload, TextView tvBookmark, TextView tvCopyLink, TextView tvDelete, TextView tvDownload, TextView tvEditInterest, TextView tvFlag, TextView tvFollow, TextView tvLessLike, TextView tvLike, TextView tvMoreLike, TextView tvShare, TextView tvTitle) {
        this.rootView = rootView;
        this.deleteGroup = deleteGroup;
        this.downloadGroup = downloadGroup;
        this.editInterestGroup = editInterestGroup;
        this.flagGroup = flagGroup;
        this.followGroup = followGroup;
        this.ivBookmark = ivBookmark;
        this.ivCopyLink = ivCopyLink;
        this.ivDelete = ivDelete;
        this.ivDownload = ivDownload;
        this.ivEditInterest = ivEditInterest;
        this.ivEditInterestArrow = ivEditInterestArrow;
        this.ivFlag = ivFlag;
        this.ivFollow = ivFollow;
        this.ivLessLike = ivLessLike;
        this.ivLike = ivLike;
        this.ivMoreLike = ivMoreLike;
        this.ivShare = ivShare;
        this.lessLikeGroup = lessLikeGroup;
        this.likeGroup = likeGroup;
        this.lineTitle = lineTitle;
        this.moreLikeGroup = moreLikeGroup;
        this.pbDownload = pbDownload;
        this.tvBookmark = tvBookmark;
        this.tvCopyLink = tvCopyLink;
        this.tvDelete = tvDelete;
        this.tvDownload = tvDownload;
        this.tvEditInterest = tvEditInterest;
        this.tvFlag = tvFlag;
        this.tvFollow = tvFollow;
        this.tvLessLike = tvLessLike;
        this.tvLike = tvLike;
        this.tvMoreLike = tvMoreLike;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    public static FragmentMoreBSBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching. Without a container, the root's own layout_
        // attributes have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    public static FragmentMoreBSBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false on purpose: with true, inflate would return the parent
        // instead of the inflated layout. bind needs the layout's own root, both to find its
        // children and to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_more_b_s, parent, false);
        // Attaching is done here instead, after inflating. parent must then be non-null, and the
        // binding is still built from root, not from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate, so each inflated tree gets a new binding with fresh lookups,
        // while an existing binding keeps pointing at its old tree.
        return bind(root);
    }

    public static FragmentMoreBSBinding bind(View rootView) {
        // id is set to each ID just before that ID is searched, so it always holds the lookup in
        // progress. When a null result skips the rest of the nested blocks, control reaches the
        // throw below with id naming that view.
        int id = R.id.deleteGroup;
        // Lookups follow alphabetical order of the IDs, so only the first missing one is ever
        // reported. If both ivShare and tvTitle are absent, the message names ivShare and tvTitle
        // is never searched. A missing deleteGroup costs one lookup; a missing tvTitle costs all
        // thirty-four.
        Group deleteGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.deleteGroup);
        if (deleteGroup != null) {
            id = R.id.downloadGroup;
            Group downloadGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.downloadGroup);
            if (downloadGroup != null) {
                id = R.id.editInterestGroup;
                Group editInterestGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.editInterestGroup);
                if (editInterestGroup != null) {
                    id = R.id.flagGroup;
                    Group flagGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.flagGroup);
                    if (flagGroup != null) {
                        id = R.id.followGroup;
                        Group followGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.followGroup);
                        if (followGroup != null) {
                            id = R.id.ivBookmark;
                            // From here twelve ImageView casts run. A view that exists under one
                            // of these IDs but is not an ImageView throws ClassCastException at
                            // its cast, and that exception escapes bind in place of the
                            // missing-view message.
                            ImageView ivBookmark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookmark);
                            if (ivBookmark != null) {
                                id = R.id.ivCopyLink;
                                ImageView ivCopyLink = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCopyLink);
                                if (ivCopyLink != null) {
                                    id = R.id.ivDelete;
                                    ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
                                    if (ivDelete != null) {
                                        id = R.id.ivDownload;
                                        ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDownload);
                                        if (ivDownload != null) {
                                            id = R.id.ivEditInterest;
                                            // ivEditInterest and ivEditInterestArrow are separate
                                            // required IDs. Removing the arrow from the layout
                                            // fails the whole bind even when the other icon is
                                            // present.
                                            ImageView ivEditInterest = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditInterest);
                                            if (ivEditInterest != null) {
                                                id = R.id.ivEditInterestArrow;
                                                ImageView ivEditInterestArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditInterestArrow);
                                                if (ivEditInterestArrow != null) {
                                                    id = R.id.ivFlag;
                                                    ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFlag);
                                                    if (ivFlag != null) {
                                                        id = R.id.ivFollow;
                                                        ImageView ivFollow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFollow);
                                                        if (ivFollow != null) {
                                                            id = R.id.ivLessLike;
                                                            ImageView ivLessLike = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLessLike);
                                                            if (ivLessLike != null) {
                                                                id = R.id.ivLike;
                                                                ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLike);
                                                                if (ivLike != null) {
                                                                    id = R.id.ivMoreLike;
                                                                    ImageView ivMoreLike = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMoreLike);
                                                                    if (ivMoreLike != null) {
                                                                        id = R.id.ivShare;
                                                                        ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivShare);
                                                                        if (ivShare != null) {
                                                                            id = R.id.lessLikeGroup;
                                                                            // The three Groups whose IDs sort after the icons
                                                                            // are checked here, not with the first five, because
                                                                            // the order follows ID names rather than view types.
                                                                            Group lessLikeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.lessLikeGroup);
                                                                            if (lessLikeGroup != null) {
                                                                                id = R.id.likeGroup;
                                                                                Group likeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.likeGroup);
                                                                                if (likeGroup != null) {
                                                                                    id = R.id.lineTitle;
                                                                                    // No cast on this lookup, so only absence can fail
                                                                                    // it, never the view's class.
                                                                                    View lineTitle = ViewBindings.findChildViewById(rootView, R.id.lineTitle);
                                                                                    if (lineTitle != null) {
                                                                                        id = R.id.moreLikeGroup;
                                                                                        Group moreLikeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.moreLikeGroup);
                                                                                        if (moreLikeGroup != null) {
                                                                                            id = R.id.pbDownload;
                                                                                            // Any ProgressBar subclass under this ID passes this
                                                                                            // cast, while a view of an unrelated class throws
                                                                                            // ClassCastException.
                                                                                            ProgressBar pbDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbDownload);
                                                                                            if (pbDownload != null) {
                                                                                                id = R.id.tvBookmark;
                                                                                                // The final twelve lookups are TextViews, checked in
                                                                                                // the same suffix order as the ImageViews above,
                                                                                                // with tvTitle in place of the arrow.
                                                                                                TextView tvBookmark = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookmark);
                                                                                                if (tvBookmark != null) {
                                                                                                    id = R.id.tvCopyLink;
                                                                                                    TextView tvCopyLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCopyLink);
                                                                                                    if (tvCopyLink != null) {
                                                                                                        id = R.id.tvDelete;
                                                                                                        TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDelete);
                                                                                                        if (tvDelete != null) {
                                                                                                            id = R.id.tvDownload;
                                                                                                            TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDownload);
                                                                                                            if (tvDownload != null) {
                                                                                                                id = R.id.tvEditInterest;
                                                                                                                TextView tvEditInterest = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEditInterest);
                                                                                                                if (tvEditInterest != null) {
                                                                                                                    id = R.id.tvFlag;
                                                                                                                    TextView tvFlag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFlag);
                                                                                                                    if (tvFlag != null) {
                                                                                                                        id = R.id.tvFollow;
                                                                                                                        TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFollow);
                                                                                                                        if (tvFollow != null) {
                                                                                                                            id = R.id.tvLessLike;
                                                                                                                            TextView tvLessLike = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLessLike);
                                                                                                                            if (tvLessLike != null) {
                                                                                                                                id = R.id.tvLike;
                                                                                                                                TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLike);
                                                                                                                                if (tvLike != null) {
                                                                                                                                    id = R.id.tvMoreLike;
                                                                                                                                    TextView tvMoreLike = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMoreLike);
                                                                                                                                    if (tvMoreLike != null) {
                                                                                                                                        id = R.id.tvShare;
                                                                                                                                        TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvShare);
                                                                                                                                        if (tvShare != null) {
                                                                                                                                            id = R.id.tvTitle;
                                                                                                                                            // tvTitle is the last ID checked, so it is reported
                                                                                                                                            // missing only when all thirty-three views before it
                                                                                                                                            // were found.
                                                                                                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                // Reached only when all thirty-four lookups
                                                                                                                                                // succeeded. The root cast here throws
                                                                                                                                                // ClassCastException if the layout's root is not a
                                                                                                                                                // ConstraintLayout, so a wrong root is detected only
                                                                                                                                                // after every child was found.
                                                                                                                                                return new FragmentMoreBSBinding((ConstraintLayout) rootView, deleteGroup, downloadGroup, editInterestGroup, flagGroup, followGroup, ivBookmark, ivCopyLink, ivDelete, ivDownload, ivEditInterest, ivEditInterestArrow, ivFlag, ivFollow, ivLessLike, ivLike, ivMoreLike, ivShare, lessLikeGroup, likeGroup, lineTitle, moreLikeGroup, pbDownload, tvBookmark, tvCopyLink, tvDelete, tvDownload, tvEditInterest, tvFlag, tvFollow, tvLessLike, tvLike, tvMoreLike, tvShare, tvTitle);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls out of the nested blocks to this point. getResourceName turns
        // the int in id into its full package:id/entry name, for example one ending in
        // id/pbDownload when the progress bar is the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers are not made to handle it. bind never returns a
        // partly filled binding, and inflate passes this exception straight up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
