/*
 * Epoxy model that fills the article detail header with values the caller assigns before binding,
 * and passes taps on to a listener. bind() copies the four lateinit strings into the HeaderHolder
 * views, so all four must be set before Epoxy binds the model. The optional link text appears only
 * when it is not blank. The publisher button, the thumbnail and the play icon each pass the same
 * articleData, which may be null, to ArticleDetailHeaderClickListener.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

abstract class ArticleDetailHeaderItemHolder : EpoxyModelWithHolder<ArticleDetailHeaderItemHolder.HeaderHolder>() {

    lateinit var titleText: String

    lateinit var albumNpubDateText: String

    lateinit var duration: String

    lateinit var description: String

    var visitArticleText: SpannableStringBuilder? = null

    var imageUrl: String? = null

    var articleData: Article? = null

    var position: Int = 0

    var listener: ArticleDetailHeaderClickListener? = null

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)
        imageUrl?.let {
            // The image loads only when imageUrl is set; getDimension returns pixels as a float,
            // truncated here to an Int radius.
            holder.thumbImage.setImageRoundedCorner(it, holder.thumbImage.context.resources.getDimension(R.dimen.dp_6).toInt())
        }

        holder.episodeTitle.text = titleText
        holder.albumNpubDate.text = albumNpubDateText
        holder.durationText.text = duration
        holder.descriptionText.text = description

        // Null or blank link text hides the view with GONE so it takes no layout space; otherwise
        // LinkMovementMethod lets taps reach the link spans.
        if (visitArticleText.isNullOrBlank()) {
            holder.visitArticle.visibility = View.GONE
        } else {
            holder.visitArticle.visibility = View.VISIBLE
            holder.visitArticle.text = visitArticleText
            Utility.changeLinkColor(holder.visitArticle)
            holder.visitArticle.movementMethod = LinkMovementMethod.getInstance()
            holder.visitArticle.isSelected = true
        }

        // Runs after descriptionText has its text, passing 4 and "more" as arguments.
        Utility.makeTextViewResizable(holder.descriptionText, 4, "more", true)

        // Button and thumbnail share one action; with no listener set, taps do nothing.
        holder.goToShowBtn.setOnClickListener {
            listener?.onGoToPublisherClick(articleData)
        }
        holder.thumbImage.setOnClickListener {
            listener?.onGoToPublisherClick(articleData)
        }

        holder.playImage.setOnClickListener {
            listener?.onArticleHeaderPlayClick(articleData)
        }
    }

    class HeaderHolder : KotlinEpoxyHolder() {

        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val episodeTitle by bind<TextView>(R.id.episodeTitle)
        val albumNpubDate by bind<TextView>(R.id.albumNpubDate)
        val durationText by bind<TextView>(R.id.durationText)
        val descriptionText by bind<TextView>(R.id.descriptionText)
        val goToShowBtn by bind<Button>(R.id.goToShowBtn)
        val playImage by bind<ImageView>(R.id.playImage)
        val visitArticle by bind<TextView>(R.id.tvVisitArticle)
    }

    interface ArticleDetailHeaderClickListener {
        fun onGoToPublisherClick(article: Article?)
        fun onArticleHeaderPlayClick(article: Article?)
    }
}
