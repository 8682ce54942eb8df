/*
 * Shows episode thumbnails in square cells and lets the user toggle each one as selected by
 * tapping it. Selection is kept in two parallel lists: hrefs, which decide whether a cell's
 * selection overlay is visible, and the matching EpisodeDetail objects. Each tap updates both
 * lists and flips the overlay. It then tells the listener first about the single change and then
 * about the full lists. Callers can seed the href list with updateSelectedPodcastHrefList and
 * replace the items with addItems.
 */
package com.dallevik.podcast.feature.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.setImageRoundedCornerAndCenter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import timber.log.Timber

/**
 * imageHeightWidth is a pixel size applied to both width and height of every cell; podcastList is
 * replaced wholesale by addItems.
 */
class PodcastAdapter(var podcastList: ArrayList<EpisodeDetail>, val imageHeightWidth: Int) :
    RecyclerView.Adapter<PodcastAdapter.PodcastViewHolder>() {
    private var listener: ListenPodcastListener? = null
    private var selectedPodcastList = arrayListOf<EpisodeDetail>()
    /**
     * Membership is decided by href, so two items with the same href show and toggle as one
     * selection.
     */
    private var selectedHrefList = arrayListOf<String>()
    /**
     * Stays 0 until the first onCreateViewHolder; binding only happens after a holder exists, so
     * the corner radius is set by then.
     */
    private var radius = 0
    companion object{
        private const val TAG= "PodcastAdapter"
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        radius = parent.resources.getDimension(R.dimen.dp_6).toInt()
        val mBinding = inflater.inflate(R.layout.listen_podcast_item_layout, parent, false)
        return PodcastViewHolder(mBinding)
    }

    fun updateSelectedPodcastHrefList(hrefList: ArrayList<String>){
        // Keeps the caller's list object itself, so later taps mutate that same list; nothing is
        // rebound here, so overlays change only as rows are next bound.
        selectedHrefList = hrefList
    }

    fun addItems(podcastList: ArrayList<EpisodeDetail>) {
        // Copies the input so later changes to the caller's list do not touch what the adapter
        // shows, then rebinds every row.
        this.podcastList = ArrayList(podcastList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val item = podcastList[position]
        Timber.i("image Url: ${item.image}")
        if(item.image != null){
            item.image?.let { holder.thumbImage.setImageRoundedCornerAndCenter(it, radius) }
        }
        else holder.thumbImage.setImageResource(R.drawable.broken_image)

        // Both branches set visibility because recycled holders still carry the overlay state of
        // the item they showed before.
        if (selectedHrefList.contains(item.href)) holder.selectedLayout.setViewVisibility(true)
        else holder.selectedLayout.setViewVisibility(false)

        // Example: tapping an item whose href is not in selectedHrefList adds it to both lists,
        // shows the overlay and reports selected=true; a second tap removes it from both and
        // reports false.
        holder.holderItem.setOnClickListener {
            if (selectedHrefList.contains(item.href)) {
                selectedPodcastList.remove(item)
                selectedHrefList.remove(item.href)
                holder.selectedLayout.setViewVisibility(false)
                listener?.onPodcastSelectedUnselected(item, false)
            } else {
                selectedHrefList.add(item.href)
                selectedPodcastList.add(item)
                holder.selectedLayout.setViewVisibility(true)
                listener?.onPodcastSelectedUnselected(item, true)
            }
            // Sends the adapter's own list instances, not copies, after every toggle.
            listener?.onSelectedListChange(selectedHrefList, selectedPodcastList)
        }
    }

    fun setListenPodcastListener(listenPodcastListener: ListenPodcastListener?) {
        this.listener = listenPodcastListener
    }

    override fun getItemCount(): Int = podcastList.size

    interface ListenPodcastListener {
        fun onPodcastSelectedUnselected(podcast: EpisodeDetail, selected: Boolean)
        fun onSelectedListChange(selectedPodcastsHref: ArrayList<String>, selectedPodcastList: ArrayList<EpisodeDetail>)
    }

    /**
     * Inner so the init block can read the adapter's imageHeightWidth.
     */
    inner class PodcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var holderItem: View = itemView
        /**
         * The !! makes a layout without this id fail at holder creation rather than later.
         */
        var thumbImage = itemView.findViewById<ImageView>(R.id.thumbImage)!!
        var showTitle: TextView = itemView.findViewById(R.id.showTitle)!!
        var selectedLayout = itemView.findViewById<View>(R.id.selectedLayout)!!

        init {
            val margin = holderItem.resources.getDimension(R.dimen.dp_8).toInt()

            // Forces a square cell. The cast below works because RecyclerView's item layout params
            // extend MarginLayoutParams, and inflating against the parent has already set those
            // params.
            holderItem.layoutParams.height = imageHeightWidth
            holderItem.layoutParams.width = imageHeightWidth
            val params = holderItem.layoutParams as ViewGroup.MarginLayoutParams

            params.setMargins(margin, margin, margin, margin)
        }
    }
}
