/*
 * Adapts a Kotlin function into a lifecycle Observer that passes each value to it and compares
 * adapters by that function.
 */
package com.dallevik.podcast.feature.home

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(
    private val function: (t: T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * A new adapter around the same function equals the existing one, so the two can be matched
     * with each other.
     */
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
