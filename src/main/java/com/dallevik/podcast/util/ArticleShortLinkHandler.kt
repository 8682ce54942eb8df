/*
 * Reacts to a finished article short link by recording an analytics event, hiding the optional
 * progress bar, and then either copying the link to the clipboard or opening a share. The copyLink
 * flag fixed at construction picks both the event name and which of the two actions runs.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Article

/**
 * Handles a created short link for an article: tracks the event, then copies or shares the link.
 */
class ArticleShortLinkHandler(
  private val copyLink: Boolean,
  private val article: Article,
  private val customProgressBar: CustomProgressBar?,
  private val context: Context
) :
  Function1<ShortDynamicLink, Unit> {

  override fun invoke(link: ShortDynamicLink) {
    AnalyticsUtility.articleTrackEvent(
        if (copyLink) "article_share_copy_link" else "article_share",
        article
    )
    val shortLink = link.shortLink
    val flowchartLink = link.previewLink
    customProgressBar?.hideProgressBar()
    if (copyLink) {
      // When copyLink is true but the short link is null, the event has still been tracked and the
      // bar hidden, yet nothing is copied.
      if (shortLink != null)
        Utility.copyLinkInClipboard(context, "article", shortLink)
    } else {
      // Logged-in users get a subject that names themselves as well as the article.
      Utility.shareContent(
          context,
          if (HarkClient.meUser != null)
            context.getString(R.string.share_article_subject, HarkClient.meUser?.name, article.title)
          else
            context.getString(R.string.share_article_without_login_subject, article.title),
          context.getString(
              R.string.share_episode_message,
              article.title,
              article.publisherName,
              shortLink
          )
      )
    }
  }
}
