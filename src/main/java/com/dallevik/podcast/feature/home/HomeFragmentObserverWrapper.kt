package com.dallevik.podcast.feature.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentObserverWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function compare equal.
    override fun equals(other: Any?): Boolean {
        // The other side must be an Observer and a FunctionAdapter; anything else is never equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the delegate so the hash agrees with equals for observers wrapping one function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }
}
