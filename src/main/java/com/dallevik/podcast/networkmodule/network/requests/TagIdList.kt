/*
 * Wraps a list of integer tag ids under a single tagIds field.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class TagIdList(val tagIds: List<Int>)
