/*
 * Declares the chained setters for building a HomeHeaderClipItemHolder model. Every call returns
 * the builder, so the id, layout, clip content, click listener and lifecycle callbacks can be set
 * in one expression. Lifecycle callbacks receive the concrete HomeHeaderClipItemHolder_ model and
 * its ClipItemHolder.
 */
package com.dallevik.podcast.feature.episode;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Question;

import java.util.ArrayList;

@EpoxyBuildScope
public interface HomeHeaderClipItemHolderBuilder {

  /**
   * The overloads build the model's id from one long, several numbers, two longs, strings, or a
   * string plus a long. Epoxy uses the id to match models between rebuilds.
   */
  HomeHeaderClipItemHolderBuilder id(long id);

  HomeHeaderClipItemHolderBuilder id(Number... ids);

  HomeHeaderClipItemHolderBuilder id(long key1, long key2);

  HomeHeaderClipItemHolderBuilder id(CharSequence key);

  HomeHeaderClipItemHolderBuilder id(CharSequence key1, CharSequence... keys);

  HomeHeaderClipItemHolderBuilder id(CharSequence key, long id);

  HomeHeaderClipItemHolderBuilder layout(int layoutRes);

  HomeHeaderClipItemHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The content setters each store a single value on the model: image address, album, duration,
   * title and the flags.
   */
  HomeHeaderClipItemHolderBuilder imageUrl(String imageUrl);

  HomeHeaderClipItemHolderBuilder album(String album);

  HomeHeaderClipItemHolderBuilder duration(String duration);

  HomeHeaderClipItemHolderBuilder title(String title);

  HomeHeaderClipItemHolderBuilder playing(boolean playing);

  HomeHeaderClipItemHolderBuilder position(int position);

  /**
   * answersList takes the whole list, while answerData takes a single Answer.
   */
  HomeHeaderClipItemHolderBuilder answersList(ArrayList<Answer> answersList);

  HomeHeaderClipItemHolderBuilder answerData(Answer answerData);

  HomeHeaderClipItemHolderBuilder harklist(Question harklist);

  HomeHeaderClipItemHolderBuilder viewAllLess(boolean viewAllLess);

  HomeHeaderClipItemHolderBuilder listener(
      HomeHeaderClipItemHolder.HeaderClipItemClickListener listener);

  /**
   * The four callback setters take listeners typed to the concrete model and its ClipItemHolder,
   * so a callback can read both.
   */
  HomeHeaderClipItemHolderBuilder onBind(
      OnModelBoundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener);

  HomeHeaderClipItemHolderBuilder onUnbind(
      OnModelUnboundListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener);

  HomeHeaderClipItemHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener);

  HomeHeaderClipItemHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeHeaderClipItemHolder_, HomeHeaderClipItemHolder.ClipItemHolder> listener);
}
