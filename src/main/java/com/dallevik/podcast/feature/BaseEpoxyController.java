package com.dallevik.podcast.feature;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyController;

/**
 * Controller base that carries the screen's lifecycle owner and view model, which the
 * controllers hand on to the models that observe data.
 */
public abstract class BaseEpoxyController extends EpoxyController {
  private LifecycleOwner lifecycleOwner;

  private BaseViewModel baseViewModel;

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
}
