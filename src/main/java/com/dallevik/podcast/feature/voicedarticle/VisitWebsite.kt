/*
 * Callback that receives the link when the header's website text is tapped.
 */
package com.dallevik.podcast.feature.voicedarticle

interface VisitWebsite {
    fun onClickVisitWebsite(link: String)
}
