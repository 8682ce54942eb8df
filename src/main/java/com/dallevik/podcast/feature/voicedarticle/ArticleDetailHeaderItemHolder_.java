/*
 * Wraps the article-detail header in Epoxy's model contract: chained setters store the header's
 * display fields, article and click listener, and each returns this. Every setter first calls
 * onMutation, so a change made after the model has been added to a controller can be flagged.
 * addTo registers the model for debug validation, and the pre-bind and post-bind hooks check that
 * its hashCode has not changed since then. That check works because equals and hashCode fold in
 * every property. Four optional Epoxy callbacks are invoked around the parent's own bind, unbind
 * and visibility handlers, and reset clears everything back to null or 0.
 */
package com.dallevik.podcast.feature.voicedarticle;

import android.text.SpannableStringBuilder;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;
import com.dallevik.podcast.networkmodule.network.responses.Article;

/**
 * Extends the header model and implements Epoxy's GeneratedModel hooks for HeaderHolder plus the
 * header builder interface, so every setter returns ArticleDetailHeaderItemHolder_ and calls can
 * be chained.
 */
public class ArticleDetailHeaderItemHolder_ extends ArticleDetailHeaderItemHolder implements GeneratedModel<ArticleDetailHeaderItemHolder.HeaderHolder>, ArticleDetailHeaderItemHolderBuilder {
  /**
   * Optional callback run after each bind. Only whether it is null counts in equals and hashCode,
   * so swapping one non-null listener for another is not seen as a model change.
   */
  private OnModelBoundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives Epoxy's visibility-state int before the parent's own handler runs.
   */
  private OnModelVisibilityStateChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives percent and pixel visibility for height and width before the parent's handler runs.
   */
  private OnModelVisibilityChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first; addWithDebugValidation then records the hashCode that later
    // bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ArticleDetailHeaderItemHolder.HeaderHolder object, final int position) {
    // Fails with this message if the hashCode now differs from the one recorded in addTo, that is,
    // if any field changed between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ArticleDetailHeaderItemHolder.HeaderHolder object, int position) {
    // The bound listener runs before the second check, so a listener that sets a field on this
    // model during bind is caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ArticleDetailHeaderItemHolder_ onBind(
      OnModelBoundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener) {
    // onMutation lets Epoxy flag this call if the model was already added; this pattern repeats in
    // every property setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ArticleDetailHeaderItemHolder.HeaderHolder object) {
    // Parent unbinding runs first, so the listener sees the holder after the model's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ArticleDetailHeaderItemHolder_ onUnbind(
      OnModelUnboundListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ArticleDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ArticleDetailHeaderItemHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ArticleDetailHeaderItemHolder.HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ArticleDetailHeaderItemHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ArticleDetailHeaderItemHolder_, ArticleDetailHeaderItemHolder.HeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ position(int position) {
    // Position is kept by the parent and compared as a plain int in equals; reset sets it back to
    // 0.
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public String imageUrl() {
    return super.getImageUrl();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ titleText(String titleText) {
    onMutation();
    // titleText, description, albumNpubDateText and duration are written to the parent's fields
    // directly, while the other properties go through the parent's setters and getters.
    this.titleText = titleText;
    return this;
  }

  public String titleText() {
    return titleText;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public String description() {
    return description;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ albumNpubDateText(String albumNpubDateText) {
    onMutation();
    this.albumNpubDateText = albumNpubDateText;
    return this;
  }

  public String albumNpubDateText() {
    return albumNpubDateText;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return duration;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ articleData(Article articleData) {
    onMutation();
    // Equality uses Article.equals, so whether a fresh Article with the same content counts as a
    // change depends on that class.
    super.setArticleData(articleData);
    return this;
  }

  public Article articleData() {
    return super.getArticleData();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ visitArticleText(SpannableStringBuilder visitArticleText) {
    onMutation();
    super.setVisitArticleText(visitArticleText);
    return this;
  }

  public SpannableStringBuilder visitArticleText() {
    return super.getVisitArticleText();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ listener(
      ArticleDetailHeaderItemHolder.ArticleDetailHeaderClickListener listener) {
    // Unlike the four Epoxy callbacks, this click listener is compared with equals. A new listener
    // object that does not override equals, passed on each rebuild, makes the model unequal and
    // changes its hash.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ArticleDetailHeaderItemHolder.ArticleDetailHeaderClickListener listener() {
    return super.getListener();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(long id) {
    // Each id overload only delegates to the parent and narrows the return type for chaining; none
    // of them calls onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ layout(int layoutRes) {
    // Replaces the resource returned by getDefaultLayout for this model.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // The callback lets a grid layout choose how many spans this item covers.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ show() {
    // show, show(boolean) and hide delegate visibility to the parent and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArticleDetailHeaderItemHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ArticleDetailHeaderItemHolder.HeaderHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; a new empty HeaderHolder is returned each time Epoxy needs one.
    return new ArticleDetailHeaderItemHolder.HeaderHolder();
  }

  @Override
  public ArticleDetailHeaderItemHolder_ reset() {
    // Clears the four callbacks and every property to null or 0 before the parent's own reset
    // runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setPosition(0);
    super.setImageUrl(null);
    titleText = null;
    description = null;
    albumNpubDateText = null;
    duration = null;
    super.setArticleData(null);
    super.setVisitArticleText(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {return true;}
    // instanceof rejects plain ArticleDetailHeaderItemHolder instances, so only this subclass can
    // be equal.
    if (!(o instanceof ArticleDetailHeaderItemHolder_)) {
      return false;
    }
    // The base model's own state, such as its id, must match before any header field is compared.
    if (!super.equals(o)) {
      return false;
    }
    ArticleDetailHeaderItemHolder_ that = (ArticleDetailHeaderItemHolder_) o;
    // Callbacks are compared only by null-ness, matching the 1 or 0 they add to hashCode.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    // Null-safe pattern used for every object field below: two nulls match, one null does not,
    // otherwise equals decides.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (albumNpubDateText != null ? !albumNpubDateText.equals(that.albumNpubDateText) : that.albumNpubDateText != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    if (getArticleData() != null ? !getArticleData().equals(that.getArticleData()) : that.getArticleData() != null) {
      return false;
    }
    if (getVisitArticleText() != null ? !getVisitArticleText().equals(that.getVisitArticleText()) : that.getVisitArticleText() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field with multiplier 31. For example, with a
    // base of 7 and only the bound listener set, the first step gives 31*7+1 = 218 and the next
    // gives 31*218+0 = 6758.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Position is added as its raw int value.
    result = 31 * result + getPosition();
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (albumNpubDateText != null ? albumNpubDateText.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (getArticleData() != null ? getArticleData().hashCode() : 0);
    result = 31 * result + (getVisitArticleText() != null ? getVisitArticleText().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the properties but not the four Epoxy callbacks, then appends the parent's string.
    return "ArticleDetailHeaderItemHolder_{" +
        "position=" + getPosition() +
        ", imageUrl=" + getImageUrl() +
        ", titleText=" + titleText +
        ", description=" + description +
        ", albumNpubDateText=" + albumNpubDateText +
        ", duration=" + duration +
        ", articleData=" + getArticleData() +
        ", visitArticleText=" + getVisitArticleText() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set another resource.
    return R.layout.article_detail_header_item;
  }
}
