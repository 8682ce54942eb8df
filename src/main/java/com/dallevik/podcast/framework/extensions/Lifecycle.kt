/*
 * Lets a lifecycle owner observe LiveData with a plain lambda, tying the subscription to the
 * owner's lifecycle.
 */
package com.dallevik.podcast.framework.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer(body))
}
