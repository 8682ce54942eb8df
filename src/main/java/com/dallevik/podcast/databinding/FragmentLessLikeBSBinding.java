/*
 * Gives typed access to the views of the fragment_less_like_b_s layout. inflate builds the view
 * tree and hands its root to bind, which finds seven required children by ID and stores them with
 * the root in final fields, or throws if any of them is absent. Callers read the public fields and
 * show getRoot, and a binding stays tied to the one tree it was built from.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dallevik.podcast.R;

public final class FragmentLessLikeBSBinding implements ViewBinding {
    public final TextView btnDone;
    public final Group editInterestGroup;
    public final FlexboxLayout flChildTagContainer;
    public final ImageView ivEditInterest;
    public final ImageView ivEditInterestArrow;
    private final ConstraintLayout rootView;
    public final TextView tvEditInterest;
    public final TextView tvTitle;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentLessLikeBSBinding(ConstraintLayout rootView, TextView btnDone, Group editInterestGroup, FlexboxLayout flChildTagContainer, ImageView ivEditInterest, ImageView ivEditInterestArrow, TextView tvEditInterest, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.editInterestGroup = editInterestGroup;
        this.flChildTagContainer = flChildTagContainer;
        this.ivEditInterest = ivEditInterest;
        this.ivEditInterestArrow = ivEditInterestArrow;
        this.tvEditInterest = tvEditInterest;
        this.tvTitle = tvTitle;
    }

    public static FragmentLessLikeBSBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root is not attached and gets no layout params
        // derived from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentLessLikeBSBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // needs. Attaching is done by addView instead, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_less_like_b_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLessLikeBSBinding bind(View rootView) {
        // id tracks the ID being sought, so when the nested checks fall through it names the first
        // missing view. For example, if tvEditInterest is absent, tvTitle is never looked up and
        // the message names tvEditInterest.
        int id = R.id.btnDone;
        TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnDone);
        if (btnDone != null) {
            id = R.id.editInterestGroup;
            Group editInterestGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.editInterestGroup);
            if (editInterestGroup != null) {
                id = R.id.flChildTagContainer;
                FlexboxLayout flChildTagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.flChildTagContainer);
                if (flChildTagContainer != null) {
                    id = R.id.ivEditInterest;
                    ImageView ivEditInterest = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditInterest);
                    if (ivEditInterest != null) {
                        id = R.id.ivEditInterestArrow;
                        ImageView ivEditInterestArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditInterestArrow);
                        if (ivEditInterestArrow != null) {
                            id = R.id.tvEditInterest;
                            TextView tvEditInterest = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEditInterest);
                            if (tvEditInterest != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // A root that is not a ConstraintLayout throws
                                    // ClassCastException here rather than the missing-view error.
                                    // So does a child that has the right ID but another class.
                                    return new FragmentLessLikeBSBinding((ConstraintLayout) rootView, btnDone, editInterestGroup, flChildTagContainer, ivEditInterest, ivEditInterestArrow, tvEditInterest, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
