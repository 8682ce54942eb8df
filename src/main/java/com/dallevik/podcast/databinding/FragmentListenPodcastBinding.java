/*
 * Gives typed access to the views of the fragment_listen_podcast layout, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind, which looks up thirteen
 * required views by ID in alphabetical order of their IDs. bind stops at the first view that is
 * missing and throws with its name. One of the thirteen is an included layout, which is wrapped in
 * its own SearchItemLayoutBinding rather than stored as a view. On success, callers use the public
 * fields and show getRoot.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;
import com.dallevik.podcast.customview.CustomProgressBar;
import com.dallevik.podcast.customview.TopBarLayout;

public final class FragmentListenPodcastBinding implements ViewBinding {
    public final LinearLayout bottomLayout;
    public final Button btnContinue;
    public final CustomProgressBar customProgressBar;
    public final RecyclerView finalRecyclerView;
    /**
     * Held as a plain View, so bind takes whatever view has this ID without a cast or type check.
     */
    public final View line;
    public final LinearLayout moreThen3Layout;
    private final FrameLayout rootView;
    /**
     * A nested binding, not a view: the included layout's views are reached through this object's
     * own fields.
     */
    public final SearchItemLayoutBinding searchItemLayout;
    public final RecyclerView searchRecyclerView;
    public final TextView titleText;
    public final TopBarLayout topBarLayout;
    public final RelativeLayout topRelativeLayout;
    public final TextView tvMoreThen3;
    public final TextView tvSkipPodcast;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentListenPodcastBinding(FrameLayout rootView, LinearLayout bottomLayout, Button btnContinue, CustomProgressBar customProgressBar, RecyclerView finalRecyclerView, View line, LinearLayout moreThen3Layout, SearchItemLayoutBinding searchItemLayout, RecyclerView searchRecyclerView, TextView titleText, TopBarLayout topBarLayout, RelativeLayout topRelativeLayout, TextView tvMoreThen3, TextView tvSkipPodcast) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnContinue = btnContinue;
        this.customProgressBar = customProgressBar;
        this.finalRecyclerView = finalRecyclerView;
        this.line = line;
        this.moreThen3Layout = moreThen3Layout;
        this.searchItemLayout = searchItemLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.titleText = titleText;
        this.topBarLayout = topBarLayout;
        this.topRelativeLayout = topRelativeLayout;
        this.tvMoreThen3 = tvMoreThen3;
        this.tvSkipPodcast = tvSkipPodcast;
    }

    public static FragmentListenPodcastBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentListenPodcastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the inflated FrameLayout itself rather than
        // the parent. When attachToParent is true the root is added afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_listen_podcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListenPodcastBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed check it still holds that lookup's
        // ID. For example, with finalRecyclerView missing, id is R.id.finalRecyclerView and the
        // views from line through tvSkipPodcast are never searched.
        int id = R.id.bottomLayout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
        if (bottomLayout != null) {
            id = R.id.btnContinue;
            Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.btnContinue);
            if (btnContinue != null) {
                id = R.id.customProgressBar;
                // This lookup and the topBarLayout one cast to the app's own view classes, so the
                // layout must declare those classes, or subclasses of them, under these IDs.
                CustomProgressBar customProgressBar = (CustomProgressBar) ViewBindings.findChildViewById(rootView, R.id.customProgressBar);
                if (customProgressBar != null) {
                    id = R.id.finalRecyclerView;
                    RecyclerView finalRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.finalRecyclerView);
                    if (finalRecyclerView != null) {
                        id = R.id.line;
                        View line = ViewBindings.findChildViewById(rootView, R.id.line);
                        if (line != null) {
                            id = R.id.moreThen3Layout;
                            LinearLayout moreThen3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.moreThen3Layout);
                            if (moreThen3Layout != null) {
                                id = R.id.searchItemLayout;
                                // The include is first found as a plain View under
                                // searchItemLayout, and a missing include is reported under that
                                // ID. Only when it is present is it handed to
                                // SearchItemLayoutBinding.bind, which runs before
                                // searchRecyclerView is sought.
                                View searchItemView = ViewBindings.findChildViewById(rootView, R.id.searchItemLayout);
                                if (searchItemView != null) {
                                    SearchItemLayoutBinding searchItemLayout = SearchItemLayoutBinding.bind(searchItemView);
                                    id = R.id.searchRecyclerView;
                                    RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.searchRecyclerView);
                                    if (searchRecyclerView != null) {
                                        id = R.id.titleText;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                                        if (titleText != null) {
                                            id = R.id.topBarLayout;
                                            TopBarLayout topBarLayout = (TopBarLayout) ViewBindings.findChildViewById(rootView, R.id.topBarLayout);
                                            if (topBarLayout != null) {
                                                id = R.id.topRelativeLayout;
                                                RelativeLayout topRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.topRelativeLayout);
                                                if (topRelativeLayout != null) {
                                                    id = R.id.tvMoreThen3;
                                                    TextView tvMoreThen3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMoreThen3);
                                                    if (tvMoreThen3 != null) {
                                                        id = R.id.tvSkipPodcast;
                                                        TextView tvSkipPodcast = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSkipPodcast);
                                                        if (tvSkipPodcast != null) {
                                                            // Reached only after all thirteen lookups succeed.
                                                            // The root must be a FrameLayout, or this cast
                                                            // throws ClassCastException.
                                                            return new FragmentListenPodcastBinding((FrameLayout) rootView, bottomLayout, btnContinue, customProgressBar, finalRecyclerView, line, moreThen3Layout, searchItemLayout, searchRecyclerView, titleText, topBarLayout, topRelativeLayout, tvMoreThen3, tvSkipPodcast);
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
        // Shared failure path for every null lookup: getResourceName gives the full
        // package:id/entry name, for example one ending in id/bottomLayout when the very first
        // lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so a layout lacking any required view makes inflate
        // or bind fail here instead of yielding a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
