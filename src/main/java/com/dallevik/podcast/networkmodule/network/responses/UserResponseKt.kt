/*
 * Gives UserResponse an id accessor that returns -1 when _id is absent.
 */
@file:JvmName("UserResponseKt")

package com.dallevik.podcast.networkmodule.network.responses

fun UserResponse.getId(): Int {
    return _id ?: -1
}
