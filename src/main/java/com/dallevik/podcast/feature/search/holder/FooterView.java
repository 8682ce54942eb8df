/*
 * Base model for a footer row bound to a plain View.
 */
package com.dallevik.podcast.feature.search.holder;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public abstract class FooterView extends EpoxyModel<View>{
}
