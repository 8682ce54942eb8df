/*
 * Null-safe Creator accessors: the flag getters treat null as false, and getUserTitle returns
 * userTitle unchanged.
 */
@file:JvmName("CreatorKt")

package com.dallevik.podcast.networkmodule.network.responses

fun Creator.getUserTitle() = when {
    this.userTitle != null -> this.userTitle
    else -> null
}

fun Creator.isVerified() = this.isVerified ?: false

fun Creator.isCurator() = this.isCurator ?: false

fun Creator.isContributor() = this.isContributor ?: false
