/*
 * An Epoxy model for the episode header row. bind fills the HeaderHolder views with the thumbnail,
 * title, album and date line, duration and description. It also wires three click targets to the
 * listener: the go-to-show button and the thumbnail both call onGoToShowClick, and the play image
 * calls onEpisodeHeaderPlayClick. Each call passes episodeDetailData, which may be null. The
 * lateinit text attributes must be set before bind runs, or reading them throws.
 */
package com.dallevik.podcast.feature.episode

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass abstract class EpisodeDetailHeaderItemHolder : EpoxyModelWithHolder<EpisodeDetailHeaderItemHolder.HeaderHolder>() {
    @EpoxyAttribute
    var episodeDetailData: EpisodeDetail? = null
    @EpoxyAttribute
    lateinit var titleText: String
    @EpoxyAttribute
    lateinit var albumNpubDateText:String
    @EpoxyAttribute
    lateinit var duration: String
    @EpoxyAttribute
    var imageUrl:String? = null
    @EpoxyAttribute
    lateinit var description: String
    @EpoxyAttribute
    var listener: EpisodeDetailHeaderClickListener? = null
    @EpoxyAttribute
    var position: Int = 0

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)
        // A null imageUrl clears the thumbnail, so it does not keep whatever image the view last
        // showed.
        imageUrl?.let {
            // getDimension returns the dp_6 dimension in pixels as a float, and toInt truncates
            // it, so a 15.75px radius becomes 15.
            holder.thumbImage.setImageRoundedCorner(it, holder.thumbImage.context.resources.getDimension(R.dimen.dp_6).toInt())
        } ?: holder.thumbImage.setImageDrawable(null)
        holder.episodeTitle.let{
            it.text = titleText
        }
        holder.albumNpubDate.let {
            it.text = albumNpubDateText
        }
        holder.durationText.let {
            it.text = duration
        }
        holder.descriptionText.let {
            it.text = description
            // This runs after the text is assigned, so the resize works on the new description
            // rather than the previous one.
            Utility.makeTextViewResizable(it, 4, "more", true)
        }
        // The listener is read when the click happens, not when bind runs, so a listener assigned
        // later still gets clicks. If the listener is null, clicks do nothing.
        holder.goToShowBtn.setOnClickListener{
            listener?.onGoToShowClick(episodeDetailData)
        }
        holder.thumbImage.setOnClickListener {
            listener?.onGoToShowClick(episodeDetailData)
        }
        holder.playImage.setOnClickListener {
            listener?.onEpisodeHeaderPlayClick(episodeDetailData)
        }
    }

    interface EpisodeDetailHeaderClickListener {
        fun onEpisodeHeaderPlayClick(episodeDetailData: EpisodeDetail?)
        fun onGoToShowClick(episodeDetailData: EpisodeDetail?)
    }

    class HeaderHolder : KotlinEpoxyHolder() {
        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val episodeTitle by bind<TextView>(R.id.episodeTitle)
        val albumNpubDate by bind<TextView>(R.id.albumNpubDate)
        val durationText by bind<TextView>(R.id.durationText)
        val descriptionText by bind<TextView>(R.id.descriptionText)
        val goToShowBtn by bind<Button>(R.id.goToShowBtn)
        val playImage by bind<ImageView>(R.id.playImage)
    }
}
