/*
 * Abstract Epoxy model bound to a plain View, adding no members.
 */
package com.dallevik.podcast.feature.search.holder;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public abstract class LoadingView extends EpoxyModel<View> {

}
