package com.dallevik.podcast.framework.extensions

import android.text.SpannableStringBuilder
import com.dallevik.podcast.feature.audiobook.AudiobookItemHolder_
import com.dallevik.podcast.feature.audiobook.ChapterItemHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.podcast.HomeEpisodeDesign2ItemHolder_
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

// The card builders in CardDesign.kt set holder attributes through setX calls; these are those
// setters, for the holders' Kotlin properties.
fun ArticleItemHolder_.setAddLeftRightMargin(value: Boolean) { addLeftRightMargin = value }
fun ArticleItemHolder_.setArticleData(value: Article) { articleData = value }
fun ArticleItemHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun ArticleItemHolder_.setDownloadFeatureEnabled(value: Boolean) { downloadFeatureEnabled = value }
fun ArticleItemHolder_.setDownloadInWaiting(value: Boolean) { downloadInWaiting = value }
fun ArticleItemHolder_.setDownloadRetry(value: Boolean) { downloadRetry = value }
fun ArticleItemHolder_.setDownloaded(value: Boolean) { downloaded = value }
fun ArticleItemHolder_.setDownloading(value: Boolean) { downloading = value }
fun ArticleItemHolder_.setDuration(value: String?) { duration = value }
fun ArticleItemHolder_.setEpisodeDescText(value: String) { episodeDescText = value }
fun ArticleItemHolder_.setEpisodeDuration(value: Int) { episodeDuration = value }
fun ArticleItemHolder_.setEpisodeResumeDuration(value: Int) { episodeResumeDuration = value }
fun ArticleItemHolder_.setEpisodeTitleText(value: String) { episodeTitleText = value }
fun ArticleItemHolder_.setFullPlayed(value: Boolean) { fullPlayed = value }
fun ArticleItemHolder_.setHidePlayIcon(value: Boolean) { hidePlayIcon = value }
fun ArticleItemHolder_.setMaxDownload(value: Int) { maxDownload = value }
fun ArticleItemHolder_.setPlaying(value: Boolean) { playing = value }
fun ArticleItemHolder_.setProgressDownload(value: Int) { progressDownload = value }
fun ArticleItemHolder_.setReleaseDateText(value: String?) { releaseDateText = value }
fun ArticleItemHolder_.setReorderVisibility(value: Boolean) { reorderVisibility = value }
fun ArticleItemHolder_.setThumbUrl(value: String?) { thumbUrl = value }
fun AudiobookItemHolder_.setAudiobookData(value: Audiobook) { audiobookData = value }
fun AudiobookItemHolder_.setAudiobookDescText(value: String) { audiobookDescText = value }
fun AudiobookItemHolder_.setAudiobookTitleText(value: String) { audiobookTitleText = value }
fun AudiobookItemHolder_.setReleaseDateText(value: String?) { releaseDateText = value }
fun AudiobookItemHolder_.setThumbUrl(value: String?) { thumbUrl = value }
fun ChapterItemHolder_.setAddLeftRightMargin(value: Boolean) { addLeftRightMargin = value }
fun ChapterItemHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun ChapterItemHolder_.setChapterData(value: Chapter) { chapterData = value }
fun ChapterItemHolder_.setDownloadFeatureEnabled(value: Boolean) { downloadFeatureEnabled = value }
fun ChapterItemHolder_.setDuration(value: String?) { duration = value }
fun ChapterItemHolder_.setEpisodeDescText(value: String) { episodeDescText = value }
fun ChapterItemHolder_.setEpisodeTitleText(value: String) { episodeTitleText = value }
fun ChapterItemHolder_.setHidePlayIcon(value: Boolean) { hidePlayIcon = value }
fun ChapterItemHolder_.setPlaying(value: Boolean) { playing = value }
fun ChapterItemHolder_.setReleaseDateText(value: String?) { releaseDateText = value }
fun ChapterItemHolder_.setReorderVisibility(value: Boolean) { reorderVisibility = value }
fun ChapterItemHolder_.setThumbUrl(value: String?) { thumbUrl = value }
fun ClipItemRoundHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun ClipItemRoundHolder_.setCreatorname(value: String) { creatorname = value }
fun ClipItemRoundHolder_.setDuration(value: String) { duration = value }
fun ClipItemRoundHolder_.setFoundedBy(value: SpannableStringBuilder?) { foundedBy = value }
fun ClipItemRoundHolder_.setLeftRightMargin(value: Int) { leftRightMargin = value }
fun ClipItemRoundHolder_.setLike(value: Boolean) { like = value }
fun ClipItemRoundHolder_.setLikeCount(value: Int) { likeCount = value }
fun ClipItemRoundHolder_.setLikeUnlikeVisibile(value: Boolean) { likeUnlikeVisibile = value }
fun ClipItemRoundHolder_.setProfileImage(value: String?) { profileImage = value }
fun ClipItemRoundHolder_.setProfileImageUrl(value: String?) { profileImageUrl = value }
fun ClipItemRoundHolder_.setReorderVisibility(value: Boolean) { reorderVisibility = value }
fun ClipItemRoundHolder_.setThumbUrl(value: String) { thumbUrl = value }
fun ClipItemRoundHolder_.setTitle(value: String) { title = value }
fun ClipItemRoundHolder_.setUserType(value: String) { userType = value }
fun HarkItemHolder_.setAnswerCount(value: Int) { answerCount = value }
fun HarkItemHolder_.setAutogenerated(value: Boolean) { autogenerated = value }
fun HarkItemHolder_.setBackgroundColor(value: String) { backgroundColor = value }
fun HarkItemHolder_.setBookmarkVisibility(value: Boolean) { bookmarkVisibility = value }
fun HarkItemHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun HarkItemHolder_.setClipsNDuration(value: String) { clipsNDuration = value }
fun HarkItemHolder_.setDescText(value: String) { descText = value }
fun HarkItemHolder_.setDownloadFeatureEnabled(value: Boolean) { downloadFeatureEnabled = value }
fun HarkItemHolder_.setDownloadInWaiting(value: Boolean) { downloadInWaiting = value }
fun HarkItemHolder_.setDownloadRetry(value: Boolean) { downloadRetry = value }
fun HarkItemHolder_.setDownloaded(value: Boolean) { downloaded = value }
fun HarkItemHolder_.setDownloading(value: Boolean) { downloading = value }
fun HarkItemHolder_.setImageList(value: ArrayList<String>) { imageList = value }
fun HarkItemHolder_.setLeftRightMargin(value: Int) { leftRightMargin = value }
fun HarkItemHolder_.setMaxDownload(value: Int) { maxDownload = value }
fun HarkItemHolder_.setMoreVisibility(value: Boolean) { moreVisibility = value }
fun HarkItemHolder_.setProfileImageUrl(value: String) { profileImageUrl = value }
fun HarkItemHolder_.setProgressDownload(value: Int) { progressDownload = value }
fun HarkItemHolder_.setSeries(value: Category?) { series = value }
fun HarkItemHolder_.setTitle(value: String) { title = value }
fun HarkItemHolder_.setUserType(value: String?) { userType = value }
fun HarkItemHolder_.setUsername(value: String) { username = value }
fun HomeEpisodeDesign2ItemHolder_.setAddLeftRightMargin(value: Boolean) { addLeftRightMargin = value }
fun HomeEpisodeDesign2ItemHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun HomeEpisodeDesign2ItemHolder_.setDuration(value: String?) { duration = value }
fun HomeEpisodeDesign2ItemHolder_.setEpisodeData(value: EpisodeDetail) { episodeData = value }
fun HomeEpisodeDesign2ItemHolder_.setEpisodeTitleText(value: String) { episodeTitleText = value }
fun HomeEpisodeDesign2ItemHolder_.setHidePlayIcon(value: Boolean) { hidePlayIcon = value }
fun HomeEpisodeDesign2ItemHolder_.setPlaying(value: Boolean) { playing = value }
fun HomeEpisodeDesign2ItemHolder_.setReleaseDateText(value: String?) { releaseDateText = value }
fun HomeEpisodeDesign2ItemHolder_.setThumbUrl(value: String?) { thumbUrl = value }
fun RoundedEpisodeItemHolder_.setAddLeftRightMargin(value: Boolean) { addLeftRightMargin = value }
fun RoundedEpisodeItemHolder_.setBookmarked(value: Boolean) { bookmarked = value }
fun RoundedEpisodeItemHolder_.setDownloadFeatureEnabled(value: Boolean) { downloadFeatureEnabled = value }
fun RoundedEpisodeItemHolder_.setDownloadInWaiting(value: Boolean) { downloadInWaiting = value }
fun RoundedEpisodeItemHolder_.setDownloadRetry(value: Boolean) { downloadRetry = value }
fun RoundedEpisodeItemHolder_.setDownloaded(value: Boolean) { downloaded = value }
fun RoundedEpisodeItemHolder_.setDownloading(value: Boolean) { downloading = value }
fun RoundedEpisodeItemHolder_.setDuration(value: String?) { duration = value }
fun RoundedEpisodeItemHolder_.setEpisodeData(value: EpisodeDetail) { episodeData = value }
fun RoundedEpisodeItemHolder_.setEpisodeDescText(value: String) { episodeDescText = value }
fun RoundedEpisodeItemHolder_.setEpisodeDuration(value: Int) { episodeDuration = value }
fun RoundedEpisodeItemHolder_.setEpisodeResumeDuration(value: Int) { episodeResumeDuration = value }
fun RoundedEpisodeItemHolder_.setEpisodeTitleText(value: String) { episodeTitleText = value }
fun RoundedEpisodeItemHolder_.setFullPlayed(value: Boolean) { fullPlayed = value }
fun RoundedEpisodeItemHolder_.setHidePlayIcon(value: Boolean) { hidePlayIcon = value }
fun RoundedEpisodeItemHolder_.setMaxDownload(value: Int) { maxDownload = value }
fun RoundedEpisodeItemHolder_.setPlaying(value: Boolean) { playing = value }
fun RoundedEpisodeItemHolder_.setProgressDownload(value: Int) { progressDownload = value }
fun RoundedEpisodeItemHolder_.setReleaseDateText(value: String?) { releaseDateText = value }
fun RoundedEpisodeItemHolder_.setReorderVisibility(value: Boolean) { reorderVisibility = value }
fun RoundedEpisodeItemHolder_.setThumbUrl(value: String?) { thumbUrl = value }
