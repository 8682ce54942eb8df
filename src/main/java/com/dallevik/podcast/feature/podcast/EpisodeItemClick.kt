/*
 * Callbacks for episode rows. Only onClick must be implemented; every other method has an empty
 * default body, so an implementer overrides just the events it handles.
 */
package com.dallevik.podcast.feature.podcast

import android.view.MotionEvent
import android.view.View
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import java.util.ArrayList

interface EpisodeItemClick {
    fun onClick(podcast: EpisodeDetail, pos: Int)
    fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, sectionItemPosition : Int, sectionPosition:Int, sectionType : String?, sectionName : String?) {}
    /**
     * This overload and the next differ only in taking a list or a single episode. The
     * five-argument forms add section position, type and name.
     */
    fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, position : Int) {}
    fun onEpisodePlayButtonClick(episode: EpisodeDetail, position : Int) {}
    fun onVerticalEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, sectionItemPosition : Int, sectionPosition:Int, sectionType : String?, sectionName : String?) {}
    fun onEpisodeMoreClick(podcast: EpisodeDetail) {}
    fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {}
    fun onDownloadEpisode(episode: EpisodeDetail, downloaded: Boolean) {}
    fun onMoreOptionClick(episode: EpisodeDetail) {}
    fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {}
}
