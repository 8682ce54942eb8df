/*
 * Hosts an EpisodeFragment inside the base screen's container and titles the screen for picking an
 * episode. The child gets this fragment's own arguments, so whatever the caller passed in reaches
 * the episode list.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle
import com.dallevik.podcast.R

class SearchEpisodeFragment: BasePodEpisodeFragment() {

    private val episodeFragment = EpisodeFragment()
    private var bundle: Bundle?=null

    override fun addFragment() {
        // Set before the transaction is committed, so the child already has the arguments when it
        // is created.
        episodeFragment.arguments= this.arguments
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, episodeFragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(this.arguments!=null){
            bundle=arguments
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.select_an_episode)
    }
}
