/*
 * Holds a list of integer tag ids as one data value.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class TagsList(val tags: List<Int>)
