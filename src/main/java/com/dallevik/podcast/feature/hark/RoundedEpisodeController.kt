/*
 * Turns a list of episodes into Epoxy row models for one section, choosing the row layout from
 * designType. Callers set the click listener and section info first; neither call asks for a
 * rebuild. setItems then stores the list and search text and asks for one. buildModels makes one
 * row per episode and passes each row the section data and the whole list.
 */
package com.dallevik.podcast.feature.hark

import android.content.Context

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.HomeEpisodeDesign2ItemHolder_
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType

class RoundedEpisodeController(
    private val context: Context,
    private val designType: String,
    private val isHorizontal: Boolean
) :
    EpoxyController() {
    private var episodeItemClickListener: EpisodeItemClick? = null
    private var sectionTitle: String? = null
    private var type: String? = null
    private var podcasts: ArrayList<EpisodeDetail> = ArrayList()
    /**
     * Stays -1 until setSectionInfo is called.
     */
    var sectionIndex: Int = -1
    private var searchedText: String = ""

    /**
     * reset the search Text and update the Items
     */
    fun setItems(items: List<EpisodeDetail>, searchString: String) {
        this.searchedText = searchString
        // The cast throws ClassCastException if the caller's list is not an ArrayList. The
        // caller's list object is kept as is, so resetList also empties that list.
        this.podcasts = items as ArrayList<EpisodeDetail>
        requestModelBuild()
    }

    /**
     * Return EpisodeListSize
     */
    fun getListSize(): Int {
        return podcasts.size
    }

    fun resetList() {
        // No rebuild is requested here, so the rows on screen stay until the next
        // requestModelBuild.
        podcasts.clear()
    }

    override fun buildModels() {
        // Each row id is the search text plus the index: "news" with index 2 gives "news2", and an
        // empty search gives "2". A new search therefore gives every row a new id.
        podcasts.forEachIndexed { i, s ->
            when (designType) {
                // designType is matched against enum names. Both episode types use the rounded
                // holder with the same setup. Any other string falls to the second design holder.
                HomeItemType.VERTICAL_EPISODE_TYPE.name -> {
                    RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(
                        context,
                        s,
                        episodeItemClickListener
                    ).also {
                        it.id(searchedText + i)
                        it.position(i)
                        it.sectionName(sectionTitle)
                        it.sectionType(type)
                        it.sectionPosition(this.sectionIndex)
                        // Every row gets the full list, not just its own episode.
                        it.episodeDetailList(podcasts)
                        it.horizontalView(isHorizontal)
                    }.addTo(this)
                }
                HomeItemType.EPISODE_TYPE.name -> {
                    RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(
                        context,
                        s,
                        episodeItemClickListener
                    ).also {
                        it.id(searchedText + i)
                        it.position(i)
                        it.sectionName(sectionTitle)
                        it.sectionType(type)
                        it.sectionPosition(this.sectionIndex)
                        it.episodeDetailList(podcasts)
                        it.horizontalView(isHorizontal)
                    }.addTo(this)
                }
                else -> {
                    HomeEpisodeDesign2ItemHolder_().setEpisodeInEpisodeItemHolder(
                        context,
                        s,
                        episodeItemClickListener
                    ).also {
                        it.id(searchedText + i)
                        it.position(i)
                        it.sectionName(sectionTitle)
                        it.sectionType(type)
                        it.sectionPosition(this.sectionIndex)
                        it.episodeDetailList(podcasts)
                        it.horizontalView(isHorizontal)
                    }.addTo(this)
                }
            }

        }
    }

    fun setClickListener(episodeItemClickListener: EpisodeItemClick?) {
        // Only models built after this call use the new listener.
        this.episodeItemClickListener = episodeItemClickListener
    }

    fun setSectionInfo(sectionIdx: Int, title: String, type: String?) {
        // These values reach the rows only on the next model build.
        sectionIndex = sectionIdx
        sectionTitle = title
        this.type = type
    }
}
