package com.dallevik.podcast.feature.search

/**
 * A top-level private constant, visible only within this file.
 */
private const val ARG_PARAM1 = "param1"
