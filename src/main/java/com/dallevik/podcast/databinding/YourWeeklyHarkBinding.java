/*
 * Holds typed references to the views of the your_weekly_hark layout so callers skip repeated
 * lookups. The inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds the object only when every
 * one is found; otherwise it throws, naming the first missing id. getRoot returns the same root
 * view that was bound, and all references are final after construction.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.dallevik.podcast.R;

public final class YourWeeklyHarkBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final Carousel clipCarousel;

    /**
     * Barriers are ConstraintLayout helpers that line up with the furthest edge of the views they
     * reference.
     */
    @NonNull
    public final Barrier descriptionBarrier;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references at once.
     */
    @NonNull
    public final Group groupWeeklyData;

    @NonNull
    public final ImageView ivBigPlay;

    @NonNull
    public final ImageView line;

    @NonNull
    public final Barrier lineBarrier;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView tvClipCount;

    @NonNull
    public final TextView tvPlaylistTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private YourWeeklyHarkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout backgroundLayout, @NonNull Carousel clipCarousel,
            @NonNull Barrier descriptionBarrier, @NonNull Group groupWeeklyData,
            @NonNull ImageView ivBigPlay, @NonNull ImageView line, @NonNull Barrier lineBarrier,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
            @NonNull TextView tvClipCount, @NonNull TextView tvPlaylistTitle,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.clipCarousel = clipCarousel;
        this.descriptionBarrier = descriptionBarrier;
        this.groupWeeklyData = groupWeeklyData;
        this.ivBigPlay = ivBigPlay;
        this.line = line;
        this.lineBarrier = lineBarrier;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.tvClipCount = tvClipCount;
        this.tvPlaylistTitle = tvPlaylistTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YourWeeklyHarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YourWeeklyHarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would then return
        // the parent instead of the new root; the root is added by hand below. The parent is still
        // passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.your_weekly_hark, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YourWeeklyHarkBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Any lookup that returns null breaks out of this block, and reaching the code after it
        // means a view is missing. For example, if clipCarousel is absent, the break leaves id at
        // R.id.clipCarousel and that id's name goes into the exception.
        missingId: {
            id = R.id.backgroundLayout;
            ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.clipCarousel;
            Carousel clipCarousel = ViewBindings.findChildViewById(rootView, id);
            if (clipCarousel == null) {
                break missingId;
            }

            id = R.id.descriptionBarrier;
            Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
            if (descriptionBarrier == null) {
                break missingId;
            }

            id = R.id.groupWeeklyData;
            Group groupWeeklyData = ViewBindings.findChildViewById(rootView, id);
            if (groupWeeklyData == null) {
                break missingId;
            }

            id = R.id.ivBigPlay;
            ImageView ivBigPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivBigPlay == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineBarrier;
            Barrier lineBarrier = ViewBindings.findChildViewById(rootView, id);
            if (lineBarrier == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tvClipCount;
            TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
            if (tvClipCount == null) {
                break missingId;
            }

            id = R.id.tvPlaylistTitle;
            TextView tvPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaylistTitle == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new YourWeeklyHarkBinding((ConstraintLayout) rootView, backgroundLayout,
                    clipCarousel, descriptionBarrier, groupWeeklyData, ivBigPlay, line, lineBarrier,
                    progressBar, progressLayout, tvClipCount, tvPlaylistTitle, tvSubTitle, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
