/*
 * Plain top-level functions, each passing its one argument as the receiver of the same-named
 * extension and returning that extension's result unchanged. None adds logic of its own, so
 * changing behaviour means changing the extension, not the wrapper.
 */
package com.dallevik.podcast.framework.extensions

import android.view.View
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

// The media-item builders call these extensions with their receiver as the argument.
fun getImageFromHash300(answer: Answer) = answer.getImageFromHash300()
fun getEpisodeChapterArticleName(answer: Answer) = answer.getEpisodeChapterArticleName()
fun getClipAudioUrl(answer: Answer) = answer.getClipAudioUrl()
fun getThumbUrlWithoutDownload(answer: Answer) = answer.getThumbUrlWithoutDownload()
fun getClipAudioUrlWithoutDownload(answer: Answer) = answer.getClipAudioUrlWithoutDownload()
fun getPublisherImageFromHash300(article: Article) = article.getPublisherImageFromHash300()
fun getDownloadedParentImage300(article: Article) = article.getDownloadedParentImage300()
fun getAudiobookImageFromHash300(chapter: Chapter) = chapter.getAudiobookImageFromHash300()
/**
 * Overloaded by parameter type: a Chapter and an Audiobook each resolve to their own
 * getAudiobookImageFromHash300 extension.
 */
fun getAudiobookImageFromHash300(audiobook: Audiobook) = audiobook.getAudiobookImageFromHash300()
/**
 * Returns whatever the View extension returns and only reorders the arguments so the view comes
 * first.
 */
fun setViewVisibility(view: View, visible: Boolean) = view.setViewVisibility(visible)
fun getThumbUrl(answer: Answer) = answer.getThumbUrl()
fun getDurationMinsH(answer: Answer) = answer.getDurationMinsH()
fun getEpisodeImageFromHash300(episode: EpisodeDetail) = episode.getEpisodeImageFromHash300()
fun getArticleImageFromHash300(article: Article) = article.getArticleImageFromHash300()
/**
 * The 150 and 300 variants are separate extensions, and this one forwards to the 150 one for
 * chapters.
 */
fun getAudiobookImageFromHash150(chapter: Chapter) = chapter.getAudiobookImageFromHash150()
