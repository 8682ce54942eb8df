/*
 * Turns profile search results into profile rows for an Epoxy RecyclerView. Each row shows a name,
 * username, avatar and follow state, and a loading row follows while the load-more listener
 * reports more pages. setProfile replaces the list and rebuilds.
 */
package com.dallevik.podcast.feature.search.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.holder.ProfileItemHolder
import com.dallevik.podcast.feature.search.holder.ProfileItemHolder_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.util.Utility

class ProfileController(private val context: Context): EpoxyController() {

    private var followerUi: Boolean = false
    private var profiles = arrayListOf<ProfileSearch>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    private var count: Int = 0

    var profileItemClickListener: ProfileItemHolder.ProfileItemClickListener? = null

    fun setProfile(items: List<ProfileSearch>, follower: Boolean = false) {
        followerUi = follower
        // Requires an ArrayList and keeps the caller's instance, so resetList empties that list
        // too.
        profiles = items as ArrayList<ProfileSearch>
        requestModelBuild()
    }

    val listSize get() = profiles.size

    fun resetList() {
        // Empties the list without requesting a rebuild.
        profiles.removeAll(profiles)
    }

    override fun buildModels() {

        profiles.forEachIndexed { i, it ->
            ProfileItemHolder_()
                    .id(it._id ?: 0, i)
                    .name(it.name ?: "")
                    .thumbUrl(Utility.getProfileImage(it.uid))
                    .username(it.userName ?: "")
                    .following( HarkClient.isFollowed(it.uid) )
                    .profileSearch(it)
                    .listener(profileItemClickListener)
                    .addTo(this)
        }

        // Added only when a listener is set and reports more to load.
        LoadingView_()
                .id(1L)
                .addIf( { listener?.hasMoreToLoad() ?: false }, this)
    }

    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        this.listener = loadMoreScrollListener
    }


}
