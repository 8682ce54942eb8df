/*
 * An abstract EpoxyController that stores a lifecycle owner, a view model and four refresh flags
 * as plain mutable fields with getters and setters. Nothing in this class reads them, so their
 * meaning comes from subclasses and callers. All fields start as null or false until a setter is
 * called.
 */
package com.dallevik.podcast.feature;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyController;

/**
 * Controller base that carries the screen's lifecycle owner and view model, which the
 * controllers hand on to the models that observe data.
 */
public abstract class BaseEpoxyController extends EpoxyController {
  /**
   * Null until setLifecycleOwner is called; the same holds for baseViewModel until
   * setBaseViewModel.
   */
  private LifecycleOwner lifecycleOwner;

  private BaseViewModel baseViewModel;

  /**
   * The four refresh flags are independent booleans. Setting one leaves the others unchanged, and
   * none is cleared automatically here.
   */
  private boolean refreshClipModel;

  private boolean refreshEpisodeModel;

  private boolean refreshHarklistModel;

  private boolean refreshArticleModel;

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public BaseViewModel getBaseViewModel() {
    return baseViewModel;
  }

  public void setBaseViewModel(BaseViewModel baseViewModel) {
    this.baseViewModel = baseViewModel;
  }

  public boolean getRefreshClipModel() {
    return refreshClipModel;
  }

  public void setRefreshClipModel(boolean refreshClipModel) {
    this.refreshClipModel = refreshClipModel;
  }

  public boolean getRefreshEpisodeModel() {
    return refreshEpisodeModel;
  }

  public void setRefreshEpisodeModel(boolean refreshEpisodeModel) {
    this.refreshEpisodeModel = refreshEpisodeModel;
  }

  public boolean getRefreshHarklistModel() {
    return refreshHarklistModel;
  }

  public void setRefreshHarklistModel(boolean refreshHarklistModel) {
    this.refreshHarklistModel = refreshHarklistModel;
  }

  public boolean getRefreshArticleModel() {
    return refreshArticleModel;
  }

  public void setRefreshArticleModel(boolean refreshArticleModel) {
    this.refreshArticleModel = refreshArticleModel;
  }
}
