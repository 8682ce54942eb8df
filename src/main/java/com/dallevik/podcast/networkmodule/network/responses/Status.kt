/*
 * Marks whether a result has succeeded, failed or is still loading.
 */
package com.dallevik.podcast.networkmodule.network.responses

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
