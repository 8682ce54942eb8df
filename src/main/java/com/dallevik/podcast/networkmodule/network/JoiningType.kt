/*
 * Three compile-time string constants, inlined wherever they are used.
 */
package com.dallevik.podcast.networkmodule.network

object JoiningType {
    const val REGULAR = "Regular"
    const val WAITLIST_APPROVED = "WaitlistApproved"
    const val CODE = "Code"
}
