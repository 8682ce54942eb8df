/*
 * Renders one article row in a RecyclerView list through Epoxy. Epoxy fills the @EpoxyAttribute
 * fields, and bind copies them onto the views that ProfileHolder looks up from the each_articles
 * layout. bind sets the bookmark, download, play and progress views, the thumbnail, the margins,
 * the line limits and the texts. It then wires click and touch handlers that send articleData,
 * position and, when given, articleList and section data to listener. ProfileHolder.bindView must
 * have run before bind, because bind reads holderItem.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.each_articles)
abstract class ArticleItemHolder : EpoxyModelWithHolder<ArticleItemHolder.ProfileHolder>() {


    /**
     * Every handler calls this with ?., so while it is null taps and drag touches do nothing.
     */
    @EpoxyAttribute
    var listener: ArticleItemClick? = null

    /**
     * Only the click lambdas read this, so it must be set before the user taps, or the lateinit
     * access throws.
     */
    @EpoxyAttribute
    lateinit var articleData: Article

    @EpoxyAttribute
    var playing = false

    @EpoxyAttribute
    var hidePlayIcon = false

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var podcastTitleText: String = ""

    @EpoxyAttribute
    var episodeTitleText: String = ""

    @EpoxyAttribute
    var episodeDescText: String = ""

    /**
     * Null is shown as an empty string in durationText.
     */
    @EpoxyAttribute
    var duration: String? = ""

    @EpoxyAttribute
    var releaseDateText: String? = null

    @EpoxyAttribute
    var liked: Boolean = false

    @EpoxyAttribute
    var bookmarked: Boolean = false

    /**
     * This becomes pbEpisode.max, so episodeResumeDuration must use the same units. Zero hides the
     * progress bar entirely.
     */
    @EpoxyAttribute
    var episodeDuration: Int = 0

    @EpoxyAttribute
    var episodeResumeDuration: Int = 0

    @EpoxyAttribute
    var fullPlayed: Boolean = false

    @EpoxyAttribute
    var horizontalView: Boolean = false

    /**
     * Only true hides the buttons; null acts like false.
     */
    @EpoxyAttribute
    var hideBottomActionButtons: Boolean? = false

    @EpoxyAttribute
    var downloadFeatureEnabled: Boolean = false

    @EpoxyAttribute
    var downloaded: Boolean = false

    @EpoxyAttribute
    var downloading: Boolean = false

    @EpoxyAttribute
    var downloadInWaiting: Boolean = false

    @EpoxyAttribute
    var downloadRetry: Boolean = false

    /**
     * The download bar becomes determinate only when both this and progressDownload are above
     * zero.
     */
    @EpoxyAttribute
    var maxDownload:Int = 0

    @EpoxyAttribute
    var progressDownload:Int = 0

    @EpoxyAttribute
    var reorderVisibility: Boolean = false

    /**
     * A non-empty list switches the play button to the list callbacks.
     */
    @EpoxyAttribute
    var articleList : ArrayList<Article>? = null

    @EpoxyAttribute
    var sectionName:String? = null

    @EpoxyAttribute
    var sectionType:String? = null

    /**
     * Passed to the vertical play callback unchanged, -1 included.
     */
    @EpoxyAttribute
    var sectionPosition:Int = -1

    @EpoxyAttribute
    var addLeftRightMargin : Boolean = true

    /**
     * Passed to every callback that takes a position, and to the drag handle.
     */
    @EpoxyAttribute
    var position:Int = 0

    override fun bind(holder: ProfileHolder) {
        super.bind(holder)

        holder.ivReorderEpisode.setViewVisibility(reorderVisibility)

        if (bookmarked){
            holder.ivBookmarkEpisode.setImageResource(com.dallevik.podcast.R.drawable.ic_bookmarked)
        }else{
            holder.ivBookmarkEpisode.setImageResource(com.dallevik.podcast.R.drawable.ic_bookmark)
        }

        // The flags are checked in a fixed order: downloaded, then waiting, then retry, then
        // downloading, then idle. For example, downloaded and downloading both true gives the
        // completed icon with no progress bar.
        if (!downloadFeatureEnabled){
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setViewVisibility(false)
        }else{
            holder.ivDownloadEpisode.setViewVisibility(true)
            if (downloaded){
                holder.pbDownloadEpisode.setViewVisibility(false)
                holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_completed_24x24)
            }else{
                if (downloadInWaiting){
                    holder.pbDownloadEpisode.setViewVisibility(false)
                    holder.ivDownloadEpisode.setImageResource(R.drawable.ic_waiting_24x24)
                }else{
                    if (downloadRetry){
                        holder.pbDownloadEpisode.setViewVisibility(false)
                        holder.ivDownloadEpisode.setImageResource(R.drawable.ic_retry)
                    }else{
                        if (downloading){
                            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_downloading_button)
                            holder.pbDownloadEpisode.setViewVisibility(true)
                            // For example, max 100 with progress 0 shows an indeterminate bar
                            // until the first progress value arrives.
                            if (maxDownload > 0 && progressDownload > 0){
                                holder.pbDownloadEpisode.isIndeterminate = false
                                holder.pbDownloadEpisode.max = maxDownload
                                holder.pbDownloadEpisode.progress = progressDownload
                            }else{
                                holder.pbDownloadEpisode.isIndeterminate = true
                            }
                        }else{
                            holder.pbDownloadEpisode.setViewVisibility(false)
                            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_24x24)
                        }
                    }
                }
            }
        }

        // Clearing matters because rows are recycled; without it, a row with no thumbnail would
        // keep the previous row's image. A non-null URL loads with a corner radius taken from
        // dp_6.
        if (thumbUrl == null) Glide.with(holder.podcastImage.context).clear(holder.podcastImage)
        thumbUrl?.let {
            holder.podcastImage.setImageRoundedCorner(it,holder.podcastImage.context.resources.getDimension(R.dimen.dp_6).toInt())
        }

        // Both branches write the margins, since a recycled view may still carry the other
        // setting. The margins are left untouched when the layout params are not
        // RecyclerView.LayoutParams.
        if (addLeftRightMargin){
            val margin = holder.holderItem.context.resources!!.getDimension(R.dimen.dp_16).toInt()

            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams){
                val layoutParams = holder.holderItem.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginEnd = margin
                layoutParams.marginStart = margin
            }
        }else{
            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams){
                val layoutParams = holder.holderItem.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginEnd = 0
                layoutParams.marginStart = 0
            }
        }

        if (playing){
            holder.playImage.setImageResource(com.dallevik.podcast.R.drawable.ic_pause_circle)
        }else{
            holder.playImage.setImageResource(com.dallevik.podcast.R.drawable.ic_play_circle)
        }

        // For example, duration 600 with resume 120 shows the bar at a fifth. With fullPlayed it
        // fills to 600 and the duration text takes progress_color. The podcast title gets one line
        // while the bar shows and five when it doesn't.
        if(episodeDuration != 0) {
            holder.tvPodcastTitle.maxLines = 1
            holder.pbEpisode.setViewVisibility(true)
            holder.ivCheck.setViewVisibility(fullPlayed)
            holder.pbEpisode.max = episodeDuration
            if(fullPlayed){
                holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.progress_color))
                holder.pbEpisode.progress = episodeDuration
            } else {
                holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.black2))
                holder.pbEpisode.progress = episodeResumeDuration
            }
            holder.pbEpisode.invalidate()

        }else{
            holder.ivCheck.setViewVisibility(false)
            holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.black2))
            holder.tvPodcastTitle.maxLines = 5
            holder.pbEpisode.setViewVisibility(false)
        }

        // Horizontal rows fix the title at two lines and the description at one. Vertical rows
        // allow two to three title lines and one to three description lines.
        if (horizontalView){
            holder.tvEpisodeTitle.minLines = 2
            holder.tvEpisodeTitle.maxLines = 2
            holder.tvEpisodeDesc.maxLines = 1
            holder.tvEpisodeDesc.maxLines = 1
        }else{
            holder.tvEpisodeTitle.minLines = 2
            holder.tvEpisodeTitle.maxLines = 3
            holder.tvEpisodeDesc.maxLines = 3
            holder.tvEpisodeDesc.minLines = 1
        }

        // A null or blank date hides the view. Its text is still reset so a recycled row shows no
        // stale date.
        holder.releaseDate.setViewVisibility(!releaseDateText.isNullOrBlank())
        holder.releaseDate.text = releaseDateText ?: ""

        holder.tvPodcastTitle.text = podcastTitleText
        holder.tvEpisodeTitle.text = episodeTitleText
        holder.tvEpisodeDesc.text = episodeDescText
        holder.durationText.text = duration ?: ""
        // The branch below sets the final play visibility: hidden when hideBottomActionButtons is
        // true, otherwise hidden only by hidePlayIcon.
        holder.playImage.setViewVisibility(!hidePlayIcon)

        if(hideBottomActionButtons == true){
            holder.playImage.setViewVisibility(false)
            holder.ivBookmarkEpisode.setViewVisibility(false)
            holder.ivMoreEpisode.setViewVisibility(false)
        }else{
            holder.playImage.setViewVisibility(!(hidePlayIcon))
            holder.ivBookmarkEpisode.setViewVisibility(true)
            holder.ivMoreEpisode.setViewVisibility(true)

        }

        // The listeners are set again on every bind so that each tap reports this model's current
        // values.
        holder.holderItem.setOnClickListener {
            listener?.onArticleClick(articleData,position)
        }

        holder.ivBookmarkEpisode.setOnClickListener {
            // Sends the requested new state, the opposite of the current one. The icon itself only
            // changes when a model with an updated bookmarked value is bound.
            listener?.onBookmarkArticleClick(articleData, !bookmarked)
        }

        holder.ivDownloadEpisode.setOnClickListener {
            // Sends the current downloaded flag, and the listener acts on that state.
            listener?.onDownloadArticle(articleData,downloaded)
        }

        holder.ivMoreEpisode.setOnClickListener {
            listener?.onMoreOptionClick(articleData)
        }

        // Returning true consumes every touch on the handle, so the listener receives the whole
        // gesture.
        holder.ivReorderEpisode.setOnTouchListener { view, motionEvent ->
            listener?.onDragHandleTouch(view,motionEvent,position)
            true
        }

        holder.playImage.setOnClickListener {
            listener?.onArticlePlayButtonClick(articleData,position)
        }

        // With a list present, the play button plays the whole list instead of the single article
        if(articleList != null && (articleList?.isNotEmpty() == true)) {
            // Replaces the single-article handler set just above. One tap fires the list overload
            // first, then the vertical callback with section data, with null section strings sent
            // as empty.
            holder.playImage.setOnClickListener {
                listener?.onArticlePlayButtonClick(articleList!!, position)
                listener?.onVerticalArticlePlayButtonClick(
                    articleList!!,
                    position,
                    sectionPosition,
                    sectionType ?: "",
                    sectionName ?: ""
                )
            }
        }
    }

    /**
     * Holds the view references for one row. The bind delegates look them up by id in the
     * each_articles layout.
     */
    class ProfileHolder : KotlinEpoxyHolder() {
        lateinit var holderItem: View
        val podcastImage by bind<ImageView>(R.id.podcastImage)
        val releaseDate by bind<TextView>(R.id.releaseDateText)
        val tvEpisodeTitle by bind<TextView>(R.id.tvEpisodeTitle)
        val tvEpisodeDesc by bind<TextView>(R.id.tvEpisodeDesc)
        val tvPodcastTitle by bind<TextView>(R.id.tvPodcastTitle)
        val durationText by bind<TextView>(R.id.durationText)
        val playImage by bind<ImageView>(R.id.playImage)
        val pbEpisode by bind<ProgressBar>(R.id.pbEpisode)
        val ivCheck by bind<ImageView>(R.id.ivCheck)
        val ivDownloadEpisode by bind<ImageView>(R.id.ivDownloadEpisode)
        val pbDownloadEpisode by bind<ProgressBar>(R.id.pbDownloadEpisode)
        val ivBookmarkEpisode by bind<ImageView>(R.id.ivBookmarkEpisode)
        val ivMoreEpisode by bind<ImageView>(R.id.ivMoreEpisode)
        val ivReorderEpisode by bind<ImageView>(R.id.ivReorderEpisode)

        /**
         * super runs first so the delegates have the item view. holderItem keeps the row's root
         * view, which bind uses for the whole-row click and the margins.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderItem = itemView
        }
    }

}
