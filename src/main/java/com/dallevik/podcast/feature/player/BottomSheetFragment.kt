/*
 * Shows a bottom sheet of actions for whatever HarkPlayer is currently playing and passes the
 * chosen action to a listener. onViewCreated observes the player's current answer, episode and
 * article. Each observer fills the thumbnail and title and shows or hides the subscribe, report
 * and save groups. setListener then routes seven clickable views to onClick, which calls the
 * listener and dismisses the sheet. The subscribed flag and the last non-null answer are kept in
 * fields so that onClick can pass them on.
 */
package com.dallevik.podcast.feature.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.ClipBottomSheetBinding
import com.dallevik.podcast.framework.extensions.getImageFromHash300
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayingItemType

/**
 * The listener is optional. When none is given, as after recreation, the parent fragment is used
 * if it is one. Without one, every button still dismisses the sheet but reports nothing.
 */
class BottomSheetFragment(private var bottomSheetItemClickListener: BottomSheetItemClickListener? = null) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set only in onCreateView, so reading binding before that throws on the non-null assertion,
     * including calls to the public setSubscribeUnsubscribePodcast.
     */
    private var _binding : ClipBottomSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * Mirrors the label set by the last setSubscribeUnsubscribePodcast call and stays false until
     * an episode, or an answer with a podcast, arrives; onClick passes it so the listener can tell
     * subscribe from unsubscribe.
     */
    private var isPodcastSubscribed = false
    /**
     * Last non-null answer seen; a later null emission does not clear it, and the save action
     * reports only when this is set.
     */
    private var answer : Answer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener given to the constructor wins; otherwise the parent fragment is used only if
        // it implements the interface, else this stays null.
        bottomSheetItemClickListener = bottomSheetItemClickListener ?: parentFragment as? BottomSheetItemClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment returns the root and the framework adds
        // it to the container.
        _binding = ClipBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. All
        // three can deliver values, and whichever runs last decides the thumbnail, title and group
        // visibility.
        HarkPlayer.currentAnswerLiveData.observe(viewLifecycleOwner) { answer->
            observeCurrentAnswer(answer)
        }

        HarkPlayer.currentEpisodeLiveData.observe(viewLifecycleOwner) {args->
            observeCurrentEpisode(args)
        }

        HarkPlayer.currentArticleLiveData.observe(viewLifecycleOwner) {args->
            observeCurrentArticle(args)
        }
        setListener()
    }

    /**
     * Checks the subscription by the podcast's href and sets the label, icon and flag together so
     * that they never disagree.
     */
    fun setSubscribeUnsubscribePodcast(podcast:EpisodeDetail) {
        if (HarkClient.isPodcastSubscribed(podcast.href)) {
            this.isPodcastSubscribed = true
            binding.subscribeToPodcast.text = getString(R.string.unsubscribe_to_podcast)
            binding.subscribeToPodcastImage.setImageResource(R.drawable.ic_subscribed)
        } else {
            this.isPodcastSubscribed = false
            binding.subscribeToPodcast.text = getString(R.string.subscribe_to_podcast)
            binding.subscribeToPodcastImage.setImageResource(R.drawable.ic_subscribe)
        }
    }

    /**
     * A null episode is ignored and leaves the previous content on screen; an episode always shows
     * only the subscribe group.
     */
    private fun observeCurrentEpisode(episode: EpisodeDetail?) {
        if (episode != null) {
            binding.thumbImage.setImageRoundedCorner(episode.image ?: "", resources.getDimension(R.dimen.dp_6).toInt())
            binding.tvTitle.text = episode.podcast_name?:""
            binding.subscribeGroup.setViewVisibility(true)
            binding.reportGroup.setViewVisibility(false)
            binding.saveGroup.setViewVisibility(false)
            setSubscribeUnsubscribePodcast(episode)
        }
    }

    /**
     * Shows the subscribe group but does not refresh the subscription state, so its label and flag
     * keep whatever was set last.
     */
    private fun observeCurrentArticle(article: Article?) {
        if (article != null) {
            // Falls back to an empty image path when the article has no image.
            binding.thumbImage.setImageRoundedCorner(article.image ?: "", resources.getDimension(R.dimen.dp_6).toInt())
            binding.tvTitle.text = article.publisherName?:""
            binding.subscribeGroup.setViewVisibility(true)
            binding.reportGroup.setViewVisibility(false)
            binding.saveGroup.setViewVisibility(false)
        }
    }

    private fun setListener() {
        binding.crossImage.setOnClickListener(this)
        binding.reportAConcern.setOnClickListener(this)
        binding.reportAConcernImage.setOnClickListener(this)
        binding.subscribeToPodcast.setOnClickListener(this)
        binding.subscribeToPodcastImage.setOnClickListener(this)
        binding.ivSaveClip.setOnClickListener(this)
        binding.tvSaveClip.setOnClickListener(this)
    }

    /**
     * Unlike the other observers, the visibility block below runs even when the answer is null,
     * driven only by the player's playing type.
     */
    private fun observeCurrentAnswer(answer: Answer?) {
        if (answer != null) {
            binding.thumbImage.setImageRoundedCorner(answer.getImageFromHash300(), resources.getDimension(R.dimen.dp_6).toInt())
            binding.tvTitle.text = answer.title
            // Only an answer that carries a nested podcast updates the subscribe label; otherwise
            // the previous state stays.
            answer.customAttributes?.podcast?.let {
                setSubscribeUnsubscribePodcast(it)
            }
            this.answer = answer
        }
        // Full episode shows only subscribe; audiobook, voiced article or either intro shows only
        // report; any other type shows all three groups.
        if (HarkPlayer.getPlayingItemType() == PlayingItemType.FullEpisodePlaying) {
            binding.subscribeGroup.setViewVisibility(true)
            binding.reportGroup.setViewVisibility(false)
            binding.saveGroup.setViewVisibility(false)
        } else if ((HarkPlayer.getPlayingItemType() == PlayingItemType.AudioBookPlaying ||
                    HarkPlayer.getPlayingItemType() == PlayingItemType.AudioBookIntroPlaying ||
                    HarkPlayer.getPlayingItemType() == PlayingItemType.VoicedArticlePlaying ||
                    HarkPlayer.getPlayingItemType() == PlayingItemType.VoicedArticleIntroPlaying)) {
            binding.subscribeGroup.setViewVisibility(false)
            binding.reportGroup.setViewVisibility(true)
            binding.saveGroup.setViewVisibility(false)
        }
        else {
            binding.subscribeGroup.setViewVisibility(true)
            binding.reportGroup.setViewVisibility(true)
            binding.saveGroup.setViewVisibility(true)
        }
    }

    /**
     * The listener is called before dismiss in every branch; a null listener makes each action
     * just close the sheet.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.crossImage -> dismiss()
            R.id.reportAConcern, R.id.reportAConcernImage -> {
                bottomSheetItemClickListener?.onReportAConcernClick()
                dismiss()
            }
            R.id.subscribeToPodcast, R.id.subscribeToPodcastImage -> {
                bottomSheetItemClickListener?.onSubscribeToPodcastClick(this.isPodcastSubscribed)
                dismiss()
            }
            R.id.tvSaveClip, R.id.ivSaveClip -> {
                // With no stored answer, the save action closes the sheet without notifying the
                // listener.
                answer?.let { answer ->
                    bottomSheetItemClickListener?.onSaveClipClick(answer)
                }
                dismiss()
            }
        }
    }

    interface BottomSheetItemClickListener {
        fun onSubscribeToPodcastClick(podcastSubscribed: Boolean)
        fun onReportAConcernClick()
        fun onSaveClipClick(answer: Answer)
    }

    /**
     * Styles the dialog with BottomSheetDialogTheme instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
