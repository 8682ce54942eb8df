package com.dallevik.podcast

/**
 * Wraps a value sent through LiveData so that it is handled only once.
 */
class StateEvent<out T>(private val data: T) {
    private var hasBeenHandled = false

    /**
     * The content the first time it is read, null on every later read.
     */
    @get:JvmName("contentIfNotHandledValue")
    val contentIfNotHandled: T?
        get() = getContentIfNotHandled()

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }
}
