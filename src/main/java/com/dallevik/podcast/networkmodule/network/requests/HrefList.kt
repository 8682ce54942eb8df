/*
 * Wraps a list of href strings under a single href field.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class HrefList(val href: List<String>)
