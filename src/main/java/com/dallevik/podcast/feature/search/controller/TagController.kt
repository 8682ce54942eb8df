/*
 * Lays out a tag's explore results as horizontal Epoxy sections, one per entry, and picks the
 * model type from the entry's dataType: podcasts, episodes, questions or answers. setCombineList
 * copies the entries, records the current tag and requests a build. buildModels then fills each
 * model with its list, the matching click listener and a shared item size, and skips entries whose
 * list is null or empty. After each build the current tag is stored as the previous one, so only
 * the first build after a tag change passes hasToClear = true to the sections. Listeners are read
 * from fields at build time, so set them before data arrives.
 */
package com.dallevik.podcast.feature.search.controller

import android.app.Activity
import android.util.DisplayMetrics
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HomeEpisodeVerticalItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.home.holder.VerticalPlaylistItemHolder_
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.holder.HVClipItemHolder_
import com.dallevik.podcast.feature.search.holder.HVPodcastItemHolder_
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.holder.TagHolder
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility

class TagController(private val activity: Activity) : BaseEpoxyController() {

    /**
     * Copied from the caller's list in setCombineList, so later changes to that list don't reach
     * the models.
     */
    private var combineList = arrayListOf<CombineExploreItem>()
    private var tagClickListener: TagHolder.TagClickListener? = null
    private var harklistItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    private var episodeItemClickListener: EpisodeItemClick? = null
    private var clipItemListener: RoundedClipItemListener? = null
    private var podcastItemListener: ShowItemClickListener? = null
    private var verticalPlaylistClickListener: SeeMoreListener? = null
    private var foundByUserListener: FoundByUserListener? = null
    /**
     * isTagChanged compares currentTag and previousTag with equals. previousTag starts null, so
     * the first build after setCombineList counts as a tag change.
     */
    private var currentTag: TagItem? = null
    private var previousTag: TagItem? = null
    var count = 0

    /**
     * The getters and setters below only store and return listeners. buildModels picks the values
     * up, so replacing one affects models from the next build on.
     */
    fun getTagClickListener(): TagHolder.TagClickListener? {
        return tagClickListener
    }

    fun setTagClickListener(tagClickListener: TagHolder.TagClickListener?) {
        this.tagClickListener = tagClickListener
    }

    fun getHarklistItemClickListener(): HarkItemHolder.HarkItemClickListener? {
        return harklistItemClickListener
    }

    fun setHarklistItemClickListener(harklistItemClickListener: HarkItemHolder.HarkItemClickListener?) {
        this.harklistItemClickListener = harklistItemClickListener
    }

    fun getEpisodeItemClickListener(): EpisodeItemClick? {
        return episodeItemClickListener
    }

    fun setEpisodeItemClickListener(episodeItemClickListener: EpisodeItemClick?) {
        this.episodeItemClickListener = episodeItemClickListener
    }

    fun getClipItemListener(): RoundedClipItemListener? {
        return clipItemListener
    }

    fun setClipItemListener(clipItemListener: RoundedClipItemListener?) {
        this.clipItemListener = clipItemListener
    }

    fun getPodcastItemListener(): ShowItemClickListener? {
        return podcastItemListener
    }

    fun setPodcastItemListener(podcastItemListener: ShowItemClickListener?) {
        this.podcastItemListener = podcastItemListener
    }

    fun getVerticalPlaylistClickListener(): SeeMoreListener? {
        return verticalPlaylistClickListener
    }

    fun setVerticalPlaylistClickListener(verticalPlaylistClickListener: SeeMoreListener?) {
        this.verticalPlaylistClickListener = verticalPlaylistClickListener
    }

    fun getFoundByUserListener(): FoundByUserListener? {
        return foundByUserListener
    }

    fun setFoundByUserListener(foundByUserListener: FoundByUserListener?) {
        this.foundByUserListener = foundByUserListener
    }

    fun getCombineListSize() = combineList.size

    /**
     * currentTag is set before the build is requested, so the build compares the new tag with the
     * one from the last build.
     */
    fun setCombineList(list: List<CombineExploreItem>, currentTag: TagItem) {
        this.currentTag = currentTag
        combineList = ArrayList(list)
        requestModelBuild()
    }

    val listSize get() = combineList.size

    /**
     * Requests a build right away, so every section is removed; currentTag is kept.
     */
    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        // Computed once per build and shared by the podcast sections. Entries whose dataType is
        // none of the four strings add no model.
        val heightWidth = getHeightWidthFor2andHalf(activity)
        // Each section is added only when its list has items
        combineList.forEach { item ->
            when (item.dataType) {
                "podcasts" ->
                    HVPodcastItemHolder_().apply {
                        // The id pairs the section type with the entry's index, so entries of
                        // different types with the same index keep distinct ids.
                        id("podcasts", item.index.toLong())
                        val list = item.podcastList
                        val isNotEmpty = !list.isNullOrEmpty()
                        if (isNotEmpty) {
                            categoryTitleText = Utility.toTitleCase(item?.title ?: "")!!
                            podcastList = item.podcastList
                            podcastItemClickListener = podcastItemListener
                            this.heightWidth = heightWidth
                            horizontalView = true
                            // True only in the first build after the tag changed, because
                            // previousTag is updated at the end of buildModels.
                            hasToClear = isTagChanged()
                        }
                    }.takeIf { item.podcastList.isNullOrEmpty().not() }?.addTo(this)
                "episodes" -> HomeEpisodeVerticalItemHolder_().apply {
                    id("episodes", item.index.toLong())
                    val list = item.episodeList
                    val isNotEmpty = !list.isNullOrEmpty()
                    if (isNotEmpty) {
                        title = Utility.toTitleCase(item?.title ?: "")!!
                        // Copied into a new list, so the model doesn't share the entry's list.
                        episodeList = item.episodeList?.toMutableList() as ArrayList<EpisodeDetail>?
                        podcastItemClickListener = episodeItemClickListener
                        refreshEpisode = refreshEpisodeModel
                        horizontalView = true
                        hasToClear = isTagChanged()
                    }
                }.takeIf { item.episodeList.isNullOrEmpty().not() }?.addTo(this)
                "questions" -> VerticalPlaylistItemHolder_().apply {
                    id("questions", item.index.toLong())
                    val list = item.harklists
                    val isNotEmpty = !list.isNullOrEmpty()
                    if (isNotEmpty) {
                        categoryTitleText = Utility.toTitleCase(item?.title ?: "")!!
                        questionList = item.harklists
                        harkItemListener = harklistItemClickListener
                        refreshPlaylist = refreshHarklistModel
                        // Questions sections also receive the controller's lifecycleOwner and
                        // baseViewModel.
                        lifecycleOwner(this@TagController.lifecycleOwner)
                        baseViewModel(this@TagController.baseViewModel)
                        horizontalView = true
                        hasToClear = isTagChanged()
                    }
                }.takeIf { item.harklists.isNullOrEmpty().not() }?.addTo(this)
                "answers" -> HVClipItemHolder_().apply {
                    id("answers", item.index.toLong())
                    val list = item.answers
                    val isNotEmpty = !list.isNullOrEmpty()
                    if (isNotEmpty) {
                        categoryTitleText = Utility.toTitleCase(item?.title ?: "")!!
                        answerList = item.answers
                        clipItemClickListener = clipItemListener
                        // Answers sections take three listeners: the clip listener, the
                        // SeeMoreListener and the FoundByUserListener.
                        listener = verticalPlaylistClickListener
                        foundByListener = foundByUserListener
                        horizontalView = true
                        refreshClip = refreshClipModel
                        hasToClear = isTagChanged()
                    }
                }.takeIf { item.answers.isNullOrEmpty().not() }?.addTo(this)
            }
        }
        // Updated only after every section is configured, so all sections in this build see the
        // same isTagChanged result; the next build with the same tag sees false.
        previousTag = currentTag
    }

    private fun isTagChanged() = previousTag != currentTag

    private fun getHeightWidthFor2andHalf(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        // Takes the screen width less dp_36 and divides by 2.5, so two and a half items of this
        // size fill it; for example, 1080 px with dp_36 at 108 px gives 972 / 2.5 = 388.8,
        // truncated to 388.
        return ((widthPixels - activity.resources.getDimension(R.dimen.dp_36)) / 2.5f).toInt()
    }
}
