/*
 * Epoxy model for one episode row. Its attributes carry the episode and the display values, and
 * bind copies them into the views held by EpisodeHolder. Taps are routed to the optional
 * EpisodeItemClick listener. The bookmark icon, play icon, thumbnail and click listeners are set
 * again on every bind, because recycled views keep whatever the previous row left on them.
 */
package com.dallevik.podcast.feature.podcast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_home_episode_2_design)
abstract class HomeEpisodeDesign2ItemHolder : EpoxyModelWithHolder<HomeEpisodeDesign2ItemHolder.EpisodeHolder>() {

  /**
   * Must be set before the row or the bookmark icon is tapped, since those click handlers read it
   * and reading an unset lateinit throws.
   */
  @EpoxyAttribute lateinit var episodeData: EpisodeDetail

  @EpoxyAttribute var listener: EpisodeItemClick? = null

  @EpoxyAttribute var podcastTitleText: String = ""

  @EpoxyAttribute var episodeTitleText: String = ""

  @EpoxyAttribute var episodeDescText: String = ""

  @EpoxyAttribute var duration: String? = ""

  @EpoxyAttribute var position: Int = 0

  @EpoxyAttribute var episodeDetailList: ArrayList<EpisodeDetail>? = null

  @EpoxyAttribute var horizontalView: Boolean = false

  @EpoxyAttribute var sectionName: String? = null

  @EpoxyAttribute var sectionType: String? = null

  @EpoxyAttribute var thumbUrl: String? = null

  @EpoxyAttribute var releaseDateText: String? = null

  /**
   * Passed unchanged, together with sectionType and sectionName, to the play-button callback.
   */
  @EpoxyAttribute var sectionPosition: Int = -1

  @EpoxyAttribute var playing: Boolean = false

  @EpoxyAttribute var bookmarked: Boolean = false

  @EpoxyAttribute var addLeftRightMargin: Boolean = true

  @EpoxyAttribute var hidePlayIcon: Boolean = false

  override fun bind(holder: EpisodeHolder) {
    super.bind(holder)
    with(holder) {
      if (bookmarked) {
        ivBookmarkEpisode.setImageResource(
            R.drawable.ic_bookmarked
        )
      } else {
        ivBookmarkEpisode.setImageResource(
            R.drawable.ic_bookmark
        )
      }
      // Cleared first, so a recycled view never shows the previous episode's thumbnail while the
      // new one loads or when thumbUrl is null.
      ivThumbImage.setImageDrawable(null)
      thumbUrl?.let {
        ivThumbImage.setImageRoundedCorner(
            it,
            ivThumbImage.context.resources.getDimension(R.dimen.dp_6)
                .toInt()
        )
      }
      if (playing) {
        playImage.setImageResource(R.drawable.ic_pause_circle)
      } else {
        playImage.setImageResource(R.drawable.ic_play_circle)
      }
      // A null, empty or whitespace-only date hides the date view; any other text shows it.
      tvReleaseDate.setViewVisibility(!releaseDateText.isNullOrBlank())
      tvReleaseDate.text = releaseDateText ?: ""
      tvEpisodeTitle.text = episodeTitleText
      tvDuration.text = duration ?: ""

      playImage.setViewVisibility(!hidePlayIcon)

      holderItem.setOnClickListener {
        listener?.onClick(episodeData, position)
      }
      ivBookmarkEpisode.setOnClickListener {
        // Sends the requested state, which is the inverse of the current one: a bookmarked row
        // asks for false.
        listener?.onBookmarkEpisodeClick(
            episodeData, !bookmarked
        )
      }
      // The play button only starts playback when there is a list to play from
      if (!episodeDetailList.isNullOrEmpty()) {
        playImage.setOnClickListener {
          listener?.onEpisodePlayButtonClick(
              episodeDetailList!!, position, sectionPosition, sectionType,
              sectionName
          )
        }
      } else {
        // Removes any listener left from an earlier bind, so tapping play on a recycled row with
        // no list does nothing.
        playImage.setOnClickListener(null)
      }
    }
  }

  class EpisodeHolder : KotlinEpoxyHolder() {
    val ivThumbImage by bind<ImageView>(R.id.ivThumbImage)
    val tvReleaseDate by bind<TextView>(R.id.tvReleaseDate)
    val tvEpisodeTitle by bind<TextView>(R.id.tvEpisodeTitle)
    val tvDuration by bind<TextView>(R.id.tvDuration)
    val playImage by bind<ImageView>(R.id.playImage)
    val ivBookmarkEpisode by bind<ImageView>(R.id.ivBookmarkEpisode)
    /**
     * Set in bindView to the row's root view, which receives the whole-row tap.
     */
    lateinit var holderItem: View

    override fun bindView(itemView: View) {
      super.bindView(itemView)
      holderItem = itemView
    }
  }
}
