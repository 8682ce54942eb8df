/*
 * Lets a plain Kotlin function act as a LiveData Observer.
 */
package com.dallevik.podcast.player

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    /**
     * Exposes the wrapped function so equals can compare adapters by that function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the same function that equals compares, so equal adapters get equal hash codes.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
