/*
 * Turns one node of a media-browser tree into its child items. It keeps whichever typed list
 * matches `mediaSourceType` and converts it into `MediaBrowserCompat.MediaItem`s: questions become
 * browsable folders, and episodes, articles and clips become playable entries. `getRootList`
 * builds the fixed top-level categories. The `set*DataInListMap` methods first store this source
 * under its own id in a shared `HashMap`, then store a `Harklist` child source under the same
 * composed id that `getMediaDescription` gives each browsable question, so opening a child can be
 * answered from the map. Metadata for each playable item is also appended to a private list, and
 * the index helpers map a media id back to a position in `episodeList` or `clipList`.
 */
package com.dallevik.podcast.automotive

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.MediatorLiveData
import androidx.media.MediaBrowserServiceCompat
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.download.CombineDownloadItem
import com.dallevik.podcast.feature.home.HomeViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.MusicService
import com.dallevik.podcast.player.MusicService.Companion.getIdWithParentId
import com.dallevik.podcast.util.ProductUrl
import unnamed.toMediaMetadataCompat

/**
 * The constructor arguments only seed the mutable properties below. `getMediaItemList` reads just
 * the list that matches `mediaSourceType`; the others can stay null.
 */
class MediaSource(
    type: MediaSourceType,
    episodeList: ArrayList<EpisodeDetail>? = null,
    harklist: Question? = null,
    harklistList: ArrayList<Question>? = null,
    clipList: ArrayList<Answer>? = null,
    homeItemList: ArrayList<CombineHomeItem>? = null,
    bookmarkItemList: ArrayList<CombineBookmarkItem>? = null,
    downloadedItemList: ArrayList<CombineDownloadItem>? = null

) {
    /**
     * `Root`, `ClipList` and `Podcast` have no branch in `getMediaItemList`, so a source of those
     * types yields an empty child list there.
     */
    enum class MediaSourceType{
        Root,
        EpisodeList,
        Harklist,
        HarklistList,
        ClipList,
        Podcast,
        Home,
        Bookmarked,
        Downloaded
    }

    /**
     * Every property is a `var`, so reassigning the type or a list changes what the next
     * `getMediaItemList` call returns.
     */
    var mediaSourceType: MediaSourceType = type
    var episodeList: ArrayList<EpisodeDetail>? = episodeList
    var harklist: Question? = harklist
    var harklistList: ArrayList<Question>? = harklistList
    var clipList: ArrayList<Answer>? = clipList
    var homeItemList: ArrayList<CombineHomeItem>? = homeItemList
    var bookmarkItemList: ArrayList<CombineBookmarkItem>? = bookmarkItemList
    var downloadedItemList: ArrayList<CombineDownloadItem>? = downloadedItemList

    /**
     * Builds the children for `parentId` from the list selected by `mediaSourceType`. It returns
     * an empty list when that list is null or empty, or when the type has no branch. Playable
     * entries take their description from metadata that is also kept in `mediaMetadataCompatList`,
     * and each call appends again, so repeated calls add the same metadata again.
     */
    fun getMediaItemList(parentId: String): List<MediaBrowserCompat.MediaItem> {
        val list: ArrayList<MediaBrowserCompat.MediaItem> = ArrayList()

        when(mediaSourceType){

            MediaSourceType.EpisodeList -> {
                episodeList?.let { el ->
                    for (episode in el) {
                        val metaData = episode.toMediaMetadataCompat(parentId)
                        mediaMetadataCompatList.add(metaData)

                        val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                        list.add(mediaItem)
                    }
                }
            }

            // A `Harklist` source reads `clipList`, not the `harklist` question. A source created
            // with only `harklist` set, as in `setHomeDataInListMap`, therefore produces no
            // children here.
            MediaSourceType.Harklist -> {
                clipList?.let { al ->
                    for (clip in al) {
                        val metaData = clip.toMediaMetadataCompat(parentId)
                        mediaMetadataCompatList.add(metaData)

                        val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                        list.add(mediaItem)
                    }
                }
            }

            // Each question becomes a browsable folder. The empty group name means no group-title
            // hint is added to its extras.
            MediaSourceType.HarklistList -> {
                harklistList?.let { hl ->
                    for (h in hl) {
                        val metaData = getMediaDescription(parentId, h, "")
                        val mediaItem = MediaBrowserCompat.MediaItem(metaData.build(), FLAG_BROWSABLE)
                        list.add(mediaItem)
                    }
                }
            }

            MediaSourceType.Bookmarked -> {
                bookmarkItemList?.let { bi ->
                    for (bookmarkItem in bi) {
                        addMediaToList(parentId, bookmarkItem, list)
                    }
                }
            }

            // Each download is converted to a `CombineBookmarkItem`, so downloads follow exactly
            // the `designType` rules of the bookmark path.
            MediaSourceType.Downloaded -> {
                downloadedItemList?.let { dl ->
                    for (downloadItem in dl) {
                        addMediaToList(parentId, downloadItem.convertToCombineBookmarkItem(), list)
                    }
                }
            }

            // The home item's type picks the shape. Header and feature types give one folder for
            // `homeItem.question`, grouped under `categoryTitle`. Category, subcategory and series
            // types give one folder per question of the category, grouped under the category
            // title. Episode types give playable episodes, and any other type adds nothing.
            MediaSourceType.Home -> {
                homeItemList?.let { hi ->
                    for (homeItem in hi) {
                        when(homeItem.type){

                            HomeItemType.HEADER_TYPE,
                            HomeItemType.VERTICAL_HEADER_TYPE,
                            HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE,
                            HomeItemType.PLAYLIST_FEATURE_TYPE,
                            HomeItemType.FEATURE_YOUR_WEEKLY_HARK -> {
                                homeItem.question?.let { q ->
                                    val metaData = getMediaDescription(parentId, q, (homeItem.categoryTitle ?: ""))
                                    val mediaItem = MediaBrowserCompat.MediaItem(metaData.build(), FLAG_BROWSABLE)
                                    list.add(mediaItem)
                                }
                            }

                            HomeItemType.CATEGORY_VIEW_TYPE,
                            HomeItemType.SUBCATEGORY_VIEW_TYPE,
                            HomeItemType.SERIES_VIEW_TYPE,

                            HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE,
                            HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE,
                            HomeItemType.VERTICAL_SERIES_VIEW_TYPE,

                            HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE,
                            HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                            HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE -> {
                                homeItem.category?.questions?.let { cql ->
                                    for (q in cql) {
                                        val metaData = getMediaDescription(parentId, q, homeItem.category?.title ?: "")
                                        val mediaItem = MediaBrowserCompat.MediaItem(metaData.build(), FLAG_BROWSABLE)
                                        list.add(mediaItem)
                                    }
                                }
                            }

                            HomeItemType.EPISODE_TYPE,
                            HomeItemType.VERTICAL_EPISODE_TYPE -> {
                                homeItem.episodeList?.let { el ->
                                    for (episode in el) {
                                        val metaData = episode.toMediaMetadataCompat(parentId)
                                        mediaMetadataCompatList.add(metaData)

                                        val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                                        list.add(mediaItem)
                                    }
                                }
                            }

                            else -> {}
                        }

                    }
                }
            }

            else -> {}
        }

        return list
    }

    /**
     * Returns five fixed entries, in the order home, bookmarked, harklists, episodes and
     * downloads, each with id `getIdWithParentId(parentId, token)`. They are
     * `MediaMetadataCompat`, not `MediaItem`, so the caller must convert them. If
     * `HarkApplication.instance` is null, each title is null and each icon URI ends in the text
     * "null".
     */
    fun getRootList(parentId: String): List<MediaMetadataCompat> {
        val list: ArrayList<MediaMetadataCompat> = ArrayList()

        var metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getIdWithParentId(parentId, "__HOME__"))
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, HarkApplication.instance?.resources?.getString(R.string.home))
            // The icon is an `android.resource` URI that names the drawable by its resource entry
            // name rather than its numeric id.
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_home)}")
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L)
        }
        .build()
        val headerMetaData = metaData
        list.add(headerMetaData)

        metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getIdWithParentId(parentId, "__BOOKMARKED__"))
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, HarkApplication.instance?.resources?.getString(R.string.bookmark))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_bookmark_inactive)}")
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L)
        }
        .build()
        list.add(metaData)

        metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getIdWithParentId(parentId, "__HARKLISTS__"))
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, HarkApplication.instance?.resources?.getString(R.string.my_harklists))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_harklist_auto)}")
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L)
        }
        .build()
        list.add(metaData)

        metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getIdWithParentId(parentId, "__EPISODES__"))
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, HarkApplication.instance?.resources?.getString(R.string.episodes))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_podcast)}")
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L)
        }
        .build()
        list.add(metaData)

        metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getIdWithParentId(parentId, "__DOWNLOADS__"))
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, HarkApplication.instance?.resources?.getString(R.string.downloads))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_download)}")
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                1L)
        }
        .build()
        list.add(metaData)

        return list
    }

    /**
     * Linear search that compares `audioUrl` with `mediaId`. It returns 0 both for a match at
     * position 0 and for no match or a null list. For audio URLs a, b, c, an id of "b" gives 1 and
     * "z" gives 0.
     */
    fun getEpisodeIndex(mediaId: String): Int{
        var index = 0
        episodeList?.let { el ->
            for ((i, episode) in el.withIndex()){
                if(episode.audioUrl == mediaId ) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    /**
     * Same search over `clipList`, comparing `_id` as a string. A missing id also falls back to 0,
     * so the caller cannot tell it from the first clip.
     */
    fun getAnswerIndex(mediaId: String): Int{
        var index = 0
        clipList?.let { al ->
            for ((i, answer) in al.withIndex()){
                if(answer._id.toString() == mediaId) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    /**
     * Initialised during construction like every property initializer, so it exists before any
     * method can append to it, even though it is declared below them.
     */
    private val mediaMetadataCompatList = ArrayList<MediaMetadataCompat>()

    /**
     * Appends at most one item for a bookmark-shaped entry, chosen by the `designType` string.
     * `harklistCard` becomes a browsable folder, while episode, article and clip cards become
     * playable items whose metadata is also recorded. An unknown design type, or a null payload
     * for the matching type, adds nothing.
     */
    private fun addMediaToList(parentId: String, combineBookmarkItem: CombineBookmarkItem, list: ArrayList<MediaBrowserCompat.MediaItem>){
        when (combineBookmarkItem.designType) {

            "harklistCard" -> {
                combineBookmarkItem.question?.let { bmq ->
                    val metaData = getMediaDescription(parentId, bmq, "")
                    val mediaItem = MediaBrowserCompat.MediaItem(metaData.build(), FLAG_BROWSABLE)
                    list.add(mediaItem)
                }
            }
            "episodeCard" -> {
                combineBookmarkItem.episodeDetail?.let { bmqe ->
                    val metaData = bmqe.toMediaMetadataCompat(parentId)
                    mediaMetadataCompatList.add(metaData)
                    val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                    list.add(mediaItem)
                }
            }
            "articleCard" -> {
                combineBookmarkItem.article?.let { bma ->
                    val metaData = bma.toMediaMetadataCompat(parentId)
                    mediaMetadataCompatList.add(metaData)
                    val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                    list.add(mediaItem)
                }
            }
            "clipCard" -> {
                combineBookmarkItem.answer?.let { bmqa ->
                    val metaData = bmqa.toMediaMetadataCompat(parentId)
                    mediaMetadataCompatList.add(metaData)
                    val mediaItem = MediaBrowserCompat.MediaItem(metaData.description, FLAG_PLAYABLE)
                    list.add(mediaItem)
                }
            }

        }

    }

    /**
     * The media id wraps the question id with `getParentIdWithQuestionType` and then prefixes it
     * with `parentId`. This is the same key composition the `set*DataInListMap` methods use, so a
     * browsed folder id matches a registered child source. The subtitle is the series title when a
     * series exists, otherwise the description.
     */
    private fun getMediaDescription(parentId: String, question: Question, groupName: String): MediaDescriptionCompat.Builder{
        val builder = MediaDescriptionCompat.Builder()
            .setMediaId(getIdWithParentId(parentId, MusicService.getParentIdWithQuestionType(question._id.toString())))
            .setTitle(question.title)
            .setSubtitle(if(question.series != null) (question.series?.title ?: "") else (question.description ?: ""))
            .apply {
                // `isEmpty` is false for a null hash list, because `null == true` is false, but
                // then `value` is null and the fallback icon is used. The image URL is used only
                // when the first hash is present and not blank. For example, `["abc"]` is
                // formatted into `imageUrlFormat300X300`, while `[""]` or null gives the default
                // drawable.
                val imageHashList = question.podcastImagesHash
                val isEmpty = imageHashList?.isEmpty() == true
                val value = if(!isEmpty) imageHashList?.get(0) else null

                if(!isEmpty && value != null && value.isNotBlank()){
                    setIconUri(question.podcastImagesHash?.get(0)?.let { Uri.parse(String.format(ProductUrl.imageUrlFormat300X300,it)) })
                }else{
                    setIconUri(Uri.parse("android.resource://com.dallevik.podcast/drawable/${HarkApplication.instance?.resources?.getResourceEntryName(R.drawable.ic_harklist_auto)}"))
                }
            }

        // An extras bundle is always attached, even when it is empty. The group-title hint is
        // added only for a non-blank group name.
        val extras = Bundle()
        if(groupName.isNotBlank()) {
            extras.putString(
                "android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT",
                groupName
            )
        }
        builder.setExtras(extras)

        return builder
    }

    /**
     * Registers this source under `parentId`, replacing any earlier entry. It then registers a
     * `Harklist` child source for every question that `getMediaItemList` would show as a home
     * folder, so each folder id maps to a source. Episode home items get no map entry because they
     * are playable, not browsable.
     */
    fun setHomeDataInListMap(loaderStateMediatorLiveData: MediatorLiveData<LoaderState>,
                             homeViewModel: HomeViewModel,
                             listMap: HashMap<String,
                                     MediaSource>,
                             parentId: String,
                             homeItemList: ArrayList<CombineHomeItem>?,
                             result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ){
        if(listMap.containsKey(parentId)) {
            listMap.remove(parentId)
        }
        listMap.put(parentId, this)

        homeItemList?.let { hl ->
            for (h in hl) {
                when (h.type) {

                    HomeItemType.HEADER_TYPE,
                    HomeItemType.VERTICAL_HEADER_TYPE,
                    HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE,
                    HomeItemType.PLAYLIST_FEATURE_TYPE,
                    HomeItemType.FEATURE_YOUR_WEEKLY_HARK -> {
                        // A header item without a question is stored under the id built from "0",
                        // with a null `harklist`.
                        listMap.put(
                            getIdWithParentId(
                                parentId,
                                MusicService.getParentIdWithQuestionType(
                                    (h.question?._id ?: 0).toString()
                                )
                            ), MediaSource(MediaSourceType.Harklist, harklist = h.question)
                        )
                    }

                    HomeItemType.CATEGORY_VIEW_TYPE,
                    HomeItemType.SUBCATEGORY_VIEW_TYPE,
                    HomeItemType.SERIES_VIEW_TYPE,
                    HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE,
                    HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE,
                    HomeItemType.VERTICAL_SERIES_VIEW_TYPE,
                    HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE,
                    HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                    HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE -> {
                        // There is one entry per category question, keyed exactly like the ids
                        // `getMediaDescription` produces for the same `parentId` and question.
                        h.category?.questions?.let { hq ->
                            for (q in hq) {
                                listMap.put(
                                    getIdWithParentId(
                                        parentId,
                                        MusicService.getParentIdWithQuestionType(q._id.toString())
                                    ), MediaSource(MediaSourceType.Harklist, harklist = q)
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Same registration for bookmarks, keyed by `pathString`. Only `harklistCard` entries get a
     * child source, since the other card types are playable leaves. A null question is keyed with
     * id "0".
     */
    fun setBookmarkDataInListMap(listMap: HashMap<String, MediaSource>, pathString: String, bookmarkItemList: ArrayList<CombineBookmarkItem>?){
        if(listMap.containsKey(pathString)) {
            listMap.remove(pathString)
        }
        listMap.put(pathString, this)

        bookmarkItemList?.let { bi ->
            for (b in bi){
                when(b.designType){
                    "harklistCard" -> {
                        listMap.put(
                            getIdWithParentId(pathString, MusicService.getParentIdWithQuestionType((b.question?._id ?: 0).toString())), MediaSource(MediaSourceType.Harklist, harklist = b.question))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Registers this source under `parentId` and a `Harklist` child for each downloaded
     * `harklistCard`. Unlike the home and bookmark variants, the child also receives the
     * question's `recentAnswers` as `clipList`, so `getMediaItemList` can list its clips as
     * playable items.
     */
    fun setDownloadedDataInListMap(listMap: HashMap<String, MediaSource>,
                                   parentId: String,
                                   downloadedItemList: ArrayList<CombineDownloadItem>?){

        if(listMap.containsKey(parentId)) {
            listMap.remove(parentId)
        }
        listMap.put(parentId, this)

        downloadedItemList?.let {
            for (downloadItem in it){
                when(downloadItem.designType){
                    "harklistCard" -> {
                        // Here a null question is not defaulted to 0: `?._id.toString()` on null
                        // yields "null", so the key is built from that text. `clipList` stays null
                        // when `recentAnswers` is null or empty.
                        listMap.put(
                            getIdWithParentId(parentId, MusicService.getParentIdWithQuestionType(downloadItem.question?._id.toString())), MediaSource(MediaSourceType.Harklist, harklist = downloadItem.question,
                            clipList = if(downloadItem.question?.recentAnswers != null && downloadItem.question?.recentAnswers?.isNotEmpty() == true) downloadItem.question?.recentAnswers as ArrayList<Answer> else null))
                    }
                    else -> {}
                }
            }
        }
    }
}
