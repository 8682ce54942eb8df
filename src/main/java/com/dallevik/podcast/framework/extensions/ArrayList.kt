/*
 * Removes repeated elements from the list in place, keeping each element's first occurrence in its
 * original order.
 */
package com.dallevik.podcast.framework.extensions

fun <T> java.util.ArrayList<T>.removeDuplicate(): java.util.ArrayList<T> {
    val newSet = LinkedHashSet(this)
    clear()
    addAll(newSet)
    return this
}
