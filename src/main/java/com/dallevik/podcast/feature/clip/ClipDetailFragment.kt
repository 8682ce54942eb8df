/*
 * Shows the detail screen for one clip (an Answer) and the list it belongs to (a Question), both
 * read from JSON arguments, and turns taps on it into view-model calls, navigation and launched
 * activities. onCreate parses the arguments. onViewCreated then wires the Epoxy controller
 * listeners and the top bar, asks ClipDetailViewModel for the detail unless isSameCall reports it
 * already holds it, and subscribes to its LiveData streams, whose observers rebuild the list,
 * start playback, toggle loaders or pop the screen. Actions that need a signed-in user start
 * LoginActivity and park the pending like or repost in view-model fields, which
 * combineListObserver replays on the next list delivery while a user is signed in. In suggested
 * mode the screen offers approve and decline, and reports back through the "APPROVE_DECLINE"
 * saved-state key of the previous back-stack entry.
 */
package com.dallevik.podcast.feature.clip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.domainUriPrefix
import com.google.firebase.dynamiclinks.ktx.link
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPodcastDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.hark.CreateClipData
import com.dallevik.podcast.feature.hark.RangeSelectorActivity
import com.dallevik.podcast.feature.hark.SelectHarklistActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.getDurationTimeInSec
import com.dallevik.podcast.framework.extensions.getEndTimeInSec
import com.dallevik.podcast.framework.extensions.getStartTimeInSec
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Implements the click callbacks of the list items, the clip header, the top bar and the
 * controller, plus ActivityResultCallback, so results of activities started with
 * activityResultLauncher arrive at onActivityResult.
 */
class ClipDetailFragment : BaseFragment(), HarkItemHolder.HarkItemClickListener,
    ClipDetailHeaderItemHolder.ClipDetailHeaderClickListener, TopBarLayout.TopBarClickListener,
    ClipDetailController.EpisodeFromClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * Only a result code equal to LoginActivity.LOGIN_ACTIVITY_REQUEST triggers the reload for the
     * changed login state; any other result reaches only the BaseFragment handler.
     */
    override fun onActivityResult(result: ActivityResult) {
        // The qualified super picks BaseFragment's implementation, because ActivityResultCallback
        // also declares onActivityResult.
        super<BaseFragment>.onActivityResult(result)
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            clipDetailViewModel.refreshDataForLoginChange()
        }
    }

    /**
     * Set in onCreateView; reading binding before then throws on the non-null assertion.
     */
    private var _binding: FragmentPodcastDetailBinding? = null
    /**
     * Resolved through Koin's get() when the fragment is constructed, so it is available before
     * onCreate runs.
     */
    private val clipDetailViewModel: ClipDetailViewModel = get()
    /**
     * Answer parsed from the arguments; the bookmark, edit and more actions use
     * clipDetailViewModel.answer instead.
     */
    private var answer: Answer? = null
    private var question: Question? = null
    /**
     * True when the screen opens on a suggested clip awaiting approve or decline; it hides share,
     * more, bookmark and edit, and a successful approval clears it.
     */
    private var suggestedView: Boolean = false
    /**
     * Set only by a successful approval; it makes the back button return a true result instead of
     * just popping.
     */
    private var approved: Boolean = false

    private val binding get() = _binding!!

    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val controller: ClipDetailController by lazy {
        ClipDetailController(requireContext())
    }

    companion object {
        const val CURRENT_SCREEN_NAME = "Clip_Detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With the key missing, Gson parses "{}" into an Answer with default fields, so answer
            // is non-null whenever arguments are present.
            answer = Gson().fromJson(it.getString("ANSWER", "{}"),
                Answer::class.java)
            question = Gson().fromJson(it.getString("QUESTION", "{}"),
                Question::class.java)
            // Defaults to false, so a plain clip opens in normal mode.
            suggestedView = it.getBoolean("SUGGESTED_CLIP", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.hideSoftKeyboard(view)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        // Listeners and suggested mode are given to the controller before setupRecyclerView
        // attaches its adapter.
        setListeners(controller)
        controller.showSuggestedView(suggestedView)
        setupRecyclerView()
        // In suggested mode the more, share and bookmark icons are hidden, leaving only actions on
        // the clip itself.
        binding.topLayout.apply {
            changeBackground(ContextCompat.getColor(requireContext(), R.color.white))
            setListener(this@ClipDetailFragment)
            setMoreImageVisibility(!suggestedView)
            setShareImageVisibility(!suggestedView)
            setBookmarkVisibility(!suggestedView)
        }
        // Edit is considered only when the signed-in user created the clip's list. It then shows
        // unless the clip is an audiobook or voiced article, or the screen is in suggested mode.
        // For example: uid match, an episode clip, suggestedView false, and the icon shows. When
        // the user is not the creator, visibility is not touched here.
        if (HarkClient.getMeUser() != null && answer?.question?.creator != null) {
            if (HarkClient.getMeUser()?.uid == answer?.question?.creator?.uid) {
                if (answer?.type != HarkClient.getAudioBook() &&
                    answer?.type != HarkClient.getVoicedarticle() && !suggestedView) {
                    binding.topLayout.setEditImageVisibility(true)
                } else
                    binding.topLayout.setEditImageVisibility(false)
            }
        }

        //Tracking the analytics event
        if (answer != null) {
            // Tracks the screen with the clip's analytics fields, built by AnalyticsUtility from
            // the answer.
            HarkAnalytics.trackScreen(
                HarkAnalytics.currentScreenName,
                AnalyticsMap.addDataInMap(
                    AnalyticsUtility.getAnswerMapFromAnswer(answer!!)
                )
            )
            // When isSameCall reports true, no detail fetch or liked observation starts here, and
            // the observers below receive whatever values the view model already holds.
            if (!clipDetailViewModel.isSameCall(answer!!)) {
                answer?.let { clipDetailViewModel.getClipDetail(it, question, suggestedView) }
                clipDetailViewModel.observingLikedLiveData()
            }
        }

        // Each observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered again on the next onViewCreated.
        observe(viewLifecycleOwner, clipDetailViewModel.combineListLiveData) {
            combineListObserver(it)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.questionForPlayLiveData) {
            observeAnsListToPlay(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.answerListForPlayFailedLiveData) {
            observeAnswerApiFailed(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.popScreenLiveData) {
            observePopScreen(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.loaderState) {
            loaderStateObserve(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.baseLoaderState) {
            loaderStateObserve(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.refreshForHarklistLiveData) {
            refreshController(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.refreshForClipLiveData) {
            refreshTopbarBookmark(it!!)
        }
        observe(viewLifecycleOwner, clipDetailViewModel.loaderState) {
            loaderStateObserve(it!!)
        }


        // Sets the icon from the view model's current answer; while that answer is null the icon
        // is left as is until a refresh arrives.
        updateBookmarkIcon()
    }

    /**
     * On true, records this screen as the previous screen for analytics before leaving it.
     */
    private fun observePopScreen(pop: Boolean) {
        if(pop){
            setPreviousScreenClipDetail()
            findNavController().popBackStack()
        }
    }

    private fun setPreviousScreenClipDetail() {
        HarkAnalytics.setPreviousScreenName(CURRENT_SCREEN_NAME)
    }

    /**
     * Any delivered value, true or false, rebuilds the models and resyncs the bookmark icon.
     */
    private fun refreshController(flag: Boolean) {
        controller.requestModelBuild()
        updateBookmarkIcon()
    }

    private fun refreshTopbarBookmark(flag: Boolean) {
        updateBookmarkIcon()
    }

    /**
     * The top-bar icon mirrors HarkClient.isClipBookmarked for the view model's answer id; nothing
     * changes while that answer is null.
     */
    private fun updateBookmarkIcon() {
        clipDetailViewModel.answer?.let {
            if (HarkClient.isClipBookmarked(it._id)) {
                binding.topLayout.setBookmarkImage(true)
            } else {
                binding.topLayout.setBookmarkImage(false)
            }
        }
    }

    /**
     * Marks the play-list response consumed, as observeAnsListToPlay does, then shows the error
     * text in a dialog.
     */
    private fun observeAnswerApiFailed(error: String) {
        clipDetailViewModel.ansListForPlayResponseConsumed = true
        Utility.showMessageDialog(
            requireContext(),
            getString(R.string.error),
            error,
            getString(R.string.ok)
        )
    }

    /**
     * Acts only while HarkPlayer.clipDetailAnswerLoading is set. It finds the current clip's index
     * in the list's recent answers. For example, with ids [5, 9, 12], current id 9 gives pos 1.
     * With current id 7, the loop ends at pos 3, which equals the size and resets to 0.
     */
    private fun observeAnsListToPlay(question: Question) {
        clipDetailViewModel.ansListForPlayResponseConsumed = true
        if (HarkPlayer.clipDetailAnswerLoading) {
            val recentAnswers = question.recentAnswers
            if (!recentAnswers.isNullOrEmpty()) {
                var pos = 0
                for (answer in recentAnswers) {
                    if (answer._id == clipDetailViewModel.answer?._id) {
                        break
                    }
                    pos++
                }
                // Start from the first answer when the current one is not in the list
                if (pos == recentAnswers.size) {
                    pos = 0
                }
                // Hands the list, start index and question to HarkPlayer, then shows the player if
                // the grandparent fragment is a BottomNavFragment.
                HarkPlayer.updateAnswerList(recentAnswers as ArrayList<Answer>, pos, question)
                (parentFragment?.parentFragment as? BottomNavFragment)?.showPlayerFragment()
                return
            }
        }
    }

    private fun setListeners(controller: ClipDetailController) {
        controller.harkItemClickListener = this
        controller.clipHeaderListener = this
        controller.episodeFromClickListener = this
    }

    /**
     * Pushes every delivered list into the controller before handling any action that was pending
     * on login.
     */
    private fun combineListObserver(listCombine: ArrayList<CombineClipDetailItem>) {
        controller.setCombineItemList(listCombine)
        //After logging in, auto like the answer
        if (HarkClient.getMeUser() != null) {
            // This observer runs on every list delivery, so the flag is cleared on the first one
            // after login, liked or not, and the like fires once. A clip already liked is not sent
            // again.
            if (clipDetailViewModel.likeAfterLogin && !HarkClient.isClipLiked(clipDetailViewModel.likeAfterLoginAnswerId)) {
                clipDetailViewModel.likeUnlikeClip(
                    clipDetailViewModel.likeAfterLoginAnswerId,
                    true
                )
            }
            clipDetailViewModel.likeAfterLogin = false
            //If repost clip before login then open save clip screen
            clipDetailViewModel.repostAfterLoginAnswer?.let {
                clipDetailViewModel.repostAfterLoginAnswer = null
                repostAnswer(it)
            }

        }
    }

    /**
     * Only SHOW_LOADING and HIDE_LOADING change the progress bar; other states are ignored.
     */
    private fun loaderStateObserve(it: LoaderState) {
        when (it) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {

            }
        }
    }

    private fun setupRecyclerView() {
        // The visibility tracker lets Epoxy models receive visibility events; items are spaced 10
        // dp apart.
        EpoxyVisibilityTracker().attach(binding.epoxyRecyclerView)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller.adapter
    }

    /**
     * The position is not used; this differs from onSmallPlayButtonClick only in passing false
     * rather than true.
     */
    override fun onClick(question: Question, pos: Long) {
        openHarklistDetailFragment(question, false)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        openHarklistDetailFragment(question, true)
    }

    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        openUserProfile(question.creator.uid)
    }

    /**
     * A clip with downloaded == true loads its list through fetchDownloadedQuestion; null or false
     * takes the network path, which requires answer.question to be non-null.
     */
    override fun onPlayClick(answer: Answer) {
        AnalyticsUtility.answerTrackEvent(
            "play_clip_header_btn_clicked",
            answer
        )
        if (answer.downloaded == true) {
            clipDetailViewModel.fetchDownloadedQuestion(answer.question?._id)
        } else {
            clipDetailViewModel.fetchAnswerListToPlay(answer.question!!._id)
        }
    }

    /**
     * liked is the current state, so the request sends its opposite: liked false sends true. When
     * signed out, login starts and the clip id is kept so combineListObserver can like it
     * afterwards.
     */
    override fun onLikeClick(answer: Answer, liked: Boolean) {
        if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.LikeClip)
            clipDetailViewModel.likeAfterLogin = true
            clipDetailViewModel.likeAfterLoginAnswerId = answer._id
        } else {
            AnalyticsUtility.likeUnlikeEvent(answer, !liked)
            clipDetailViewModel.likeUnlikeClip(answer._id, !liked)
        }
    }

    override fun onClipCreatorClick(answer: Answer) {
        Utility.harkUserTrackEvent(answer.creator)
        openUserProfile(answer.creator.uid)
    }

    /**
     * An approved clip returns true, an unanswered suggestion returns false, and a normal clip
     * just pops without a result.
     */
    override fun onBackClick() {
        Timber.i("returnFragmentResult approved: $approved suggestedView: $suggestedView")
        if (approved) {
            returnFragmentResult(true)
        } else if (suggestedView) {
            returnFragmentResult(false)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Without share URLs a dynamic link is generated before sharing; otherwise the share activity
     * opens with the existing URLs. When answer is null, neither branch does anything.
     */
    override fun onShareClick() {
        super.onShareClick()
        when {
            answer?.shareUrls == null || answer?.shareUrls?.isEmpty() == true -> {
                answer?.let {
                    Utility.generateDynamicLinkForAnswerAndShare(requireContext(),it,binding.customProgressBar)
                }
            }
            answer != null && activity != null -> {
                Utility.openShareActivity(requireContext(), activityResultLauncher, false, answer!!)
            }
        }
    }

    /**
     * Builds a Firebase short dynamic link for the clip's href and shows the progress bar until
     * the task succeeds or fails. On success the subject names the signed-in user when there is
     * one, and the message carries the clip title and short link.
     */
    fun generateDynamicLinkAndShare(answer: Answer) {
        binding.customProgressBar.showProgressBar()
        val shortLinkTask = Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse("https://clips.example/" + answer.href)
            // domain uri prefix
            domainUriPrefix = "https://share.clips.example"
        }.addOnSuccessListener { (shortLink, flowchartLink) ->
            Timber.i("shortLink$shortLink flowchartLink$flowchartLink")
            binding.customProgressBar.hideProgressBar()
            val shareSubject = if (HarkClient.getMeUser() != null)
                getString(R.string.share_clip_subject,HarkClient.getMeUser()?.name)
            else
                getString(R.string.share_clip_without_login_subject)

            val shareMessage = getString(R.string.share_hark_message, answer.title, shortLink)
            Utility.shareContent(requireContext(), shareSubject, shareMessage)
        }.addOnFailureListener {
            Timber.i("Failed ${it.message}")
            binding.customProgressBar.hideProgressBar()
        }
    }

    /**
     * Needs the question from the arguments; without it the tap does nothing.
     * updateSuggestion(false) returns LiveData, observed for this view, that drives the loader and
     * the result.
     */
    override fun onDeclineClick(answer: Answer) {
        question?.let {
            AnalyticsUtility.answerTrackEvent("clip_reject", answer)
            observe(viewLifecycleOwner,
                clipDetailViewModel.updateSuggestion(answer._id,it._id,false)) {
                observeDeclineResponse(it!!)
            }
        }
    }

    /**
     * Same flow as decline, with true; each tap registers a new observer on the LiveData it
     * returns.
     */
    override fun onApproveClick(answer: Answer) {
        question?.let {
            AnalyticsUtility.answerTrackEvent("clip_approve", answer)
            observe(viewLifecycleOwner,
                clipDetailViewModel.updateSuggestion(answer._id,it._id,true)) {
                observeApproveResponse(it!!)
            }
        }
    }

    /**
     * When signed out, the answer is stored and login starts; combineListObserver calls
     * repostAnswer once the list arrives with a user signed in.
     */
    override fun onRepostClipClick(answer: Answer) {
        if (HarkClient.getMeUser() == null) {
            clipDetailViewModel.repostAfterLoginAnswer = answer
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.SaveClip)
        } else {
            repostAnswer(answer)
        }
    }

    /**
     * Opens SelectHarklistActivity in reposting mode with the clip's id and its full JSON, so that
     * screen does not need to fetch it; the result comes back through onActivityResult.
     */
    private fun repostAnswer(answer: Answer) {
        AnalyticsUtility.answerTrackEvent("clip_save_btn_clicked", answer)
        activityResultLauncher.launch(
            Intent(
                requireContext(),
                SelectHarklistActivity::class.java
            ).apply {
                putExtra("reposting_clip", true)
                putExtra("answer_id", answer._id)
                putExtra("answer_obj", Gson().toJson(answer))
            }
        )

    }

    /**
     * Audiobook clips open the audiobook by book slug, voiced articles open the publisher, and any
     * other type opens the podcast. A missing slug leaves the tap without effect.
     */
    override fun onHeaderThumbImageClick(answer: Answer) {
        when (answer.type) {
            HarkClient.getAudioBook() -> {
                answer.customAttributes.bookChapter?.bookSlug?.let { bookSlug ->
                    val bundle = Bundle()
                    bundle.putString("audiobook_slug", bookSlug)
                    navigateTo(R.id.action_global_audiobookDetailFragment, bundle)
                }
            }
            HarkClient.getVoicedarticle() -> {
                answer.customAttributes.voicedArticle?.publisherSlug?.let { publisherSlug ->
                    val bundle = Bundle()
                    bundle.putString("publisher_slug", publisherSlug)
                    navigateTo(R.id.action_global_publisherDetailFragment, bundle)
                }
            }
            else -> {
                answer.customAttributes.podcast?.podcastSlug?.let { podcastSlug ->
                    val bundle = Bundle()
                    bundle.putString("podcast_slug", podcastSlug)
                    navigateTo(R.id.action_global_podcastDetailFragment, bundle)
                }
            }
        }
    }

    override fun onPlayListTitleClick(question: Question) {
        // Uses the default of the second parameter, unlike the item and small-play taps.
        openHarklistDetailFragment(question)
    }

    /**
     * Opens only the first sponsor link. A null sponsor or an empty list does nothing; the event
     * is tracked before the first element is checked for null.
     */
    override fun onPlayListSponsorClick(answer: Answer) {
        val sponshor = Utility.getSponsorFromQuestion(answer.question)
        sponshor?.links?.let { links ->
            if (links.isNotEmpty()) {
                AnalyticsUtility.answerTrackEvent(
                    "sponsor_link_clicked",
                    answer
                )
                links[0]?.let { Utility.openBrowserToOpenLink(requireContext(), it.link) }
            }
        }
    }

    /**
     * Drives the approve request. LOADING shows the progress bar, ERROR shows the message, and
     * SUCCESS switches the screen out of suggested mode.
     */
    private fun observeApproveResponse(response: Resource<Any>) {
        when (response.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
                controller.showSuggestedView(false)
                controller.requestModelBuild()
                // The dialog's buttons act only after a tap, by which time approved and
                // suggestedView have been updated below.
                showEditClipDialog()
                approved = true
                suggestedView = false
                binding.topLayout.apply {
                    setShareImageVisibility(!suggestedView)
                    if (clipDetailViewModel.answer?.type != HarkClient.getAudioBook() &&
                        clipDetailViewModel.answer?.type != HarkClient.getVoicedarticle()  ) {
                        binding.topLayout.setEditImageVisibility(true)
                    } else
                        binding.topLayout.setEditImageVisibility(false)
                }
                // Refetches the detail with suggestedView now false, so the list is rebuilt in
                // normal mode.
                clipDetailViewModel.answer?.let { clipDetailViewModel.getClipDetail(it, question, suggestedView) }
            }
            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                Utility.showMessageDialog(
                    requireContext(),
                    getString(R.string.error),
                    response.message,
                    getString(R.string.ok)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Yes opens the clip editor; No returns a true result and pops. Touching outside does not
     * dismiss it and the cross button is hidden.
     */
    private fun showEditClipDialog() {
        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setTitle(getString(R.string.edit_suggested_clip_title))
        customDialog.setCanceledOnTouchOutside(false)
        context?.getString(R.string.edit_clip_message)?.let { customDialog.setDescription(it) }
        context?.getString(R.string.yes)?.let { customDialog.setPositiveButtonText(it) }
        context?.getString(R.string.no)?.let { customDialog.setNegativeButtonText(it) }
        customDialog.showCrossButton(false)
        customDialog.showNegativeButton(true)
        customDialog.setCustomDialogClickListener(object :
            CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                editClip()
            }

            override fun onNegativeButtonClick() {
                returnFragmentResult(true)
            }
        })
    }

    /**
     * Offline shows a toast. When signed out, the player is hidden and login starts with the
     * SaveClip reason. Otherwise the editor opens directly.
     */
    override fun onEditClick() {
        super.onEditClick()

        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(),R.string.offline_message,Toast.LENGTH_SHORT).show()
        }
        else if (HarkClient.getMeUser() == null) {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.SaveClip)
        } else
            editClip()
    }

    /**
     * Builds the edit request from the view model's updated answer. A null answer gives an empty
     * title and description and a question id of 0.
     */
    private fun editClip() {
        val clipActivityIntent =
            Intent(requireContext(), RangeSelectorActivity::class.java)

        val answer = clipDetailViewModel.getUpdatedAnswer()
        val clipTitle = answer?.title ?: ""
        val questionId = answer?.question?._id ?: 0
        val clipDescription = answer?.description ?: ""

        val createClipRequest = CreateClipRequest(null, null,
            null, null, clipTitle, clipDescription, questionId, "", AnswerType.EPISODE_CLIP)

        // The clip type decides which custom attribute and intro go into the request and which
        // clipType it carries. The else branch covers every type other than voiced article and
        // audiobook.
        when {
            answer?.type == HarkClient.getVoicedarticle() -> {
                createClipRequest.voicedarticle = answer?.copy()?.customAttributes?.voicedArticle
                createClipRequest.podcastIntro = answer?.copy()?.customAttributes?.voicedArticleIntro
                createClipRequest.clipType = AnswerType.ARTICLE_CLIP
            }
            answer?.type == HarkClient.getAudioBook() -> {
                createClipRequest.audiobook = answer?.copy()?.customAttributes?.bookChapter
                createClipRequest.podcastIntro = answer?.copy()?.customAttributes?.bookChapterIntro
                createClipRequest.clipType = AnswerType.CHAPTER_CLIP
            }
            else -> {
                createClipRequest.podcast = answer?.copy()?.customAttributes?.podcast
                createClipRequest.podcastIntro = answer?.copy()?.customAttributes?.podcastIntro
                createClipRequest.clipType = AnswerType.EPISODE_CLIP
            }
        }

        // Start, end and duration come from the answer's extension functions and fall back to 0
        // without an answer.
        val answerId = answer?._id ?: 0
        val selectedDurationInSec = answer?.let { it.getDurationTimeInSec()}?: 0
        val selectedStartTimeInSec = answer?.let { it.getStartTimeInSec() } ?: 0
        val selectedEndTimeInSec = answer?.let { it.getEndTimeInSec() } ?: 0
        // The CreateClipData travels to RangeSelectorActivity as JSON; its result returns through
        // activityResultLauncher.
        val createClipData = CreateClipData(createClipRequest,
            questionId, answerId, false, false, true, answer?.copy(), selectedStartTimeInSec, selectedEndTimeInSec,
            0, selectedDurationInSec, 0)
        clipActivityIntent.putExtra("create_clip_data", Gson().toJson(createClipData))
        activityResultLauncher.launch(clipActivityIntent)

    }

    /**
     * On success the true result means the decline request succeeded; ERROR keeps the screen and
     * shows the server message.
     */
    private fun observeDeclineResponse(response: Resource<Any>) {
        when (response.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
                returnFragmentResult(true)
            }
            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                Utility.showMessageDialog(
                    requireContext(),
                    getString(R.string.error),
                    response.message,
                    getString(R.string.ok)
                )
            }
            else -> {

            }
        }
    }

    /**
     * Writes the flag into the previous entry's savedStateHandle under "APPROVE_DECLINE" before
     * popping, so that screen can read it when it resumes. Without a previous entry the screen
     * only pops.
     */
    private fun returnFragmentResult(flag: Boolean) {
        Timber.i("returnFragmentResult success: $flag")
        findNavController().previousBackStackEntry?.savedStateHandle?.set("APPROVE_DECLINE", flag)
        findNavController().popBackStack()
    }


    /**
     * Observers inside the view model are removed in onDestroy, not when the view is destroyed, so
     * they survive view recreation on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        clipDetailViewModel.removeObserver()
    }

    /**
     * Hides the player and hands the episode to the bottom navigation, which opens it.
     */
    override fun onEpisodeFromClick(podcast: EpisodeDetail) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectEpisode(podcast)
    }

    /**
     * Same as the episode case, for an audiobook chapter.
     */
    override fun onChapterFromClick(chapter: Chapter) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectChapter(chapter)
    }

    override fun onArticleFromClick(article: Article) {
        openArticleFragment(article, true)
    }

    /**
     * Opens the more sheet for the view model's answer, passing the progress bar and view model so
     * the sheet's actions can use them.
     */
    override fun onMoreClick() {
        super.onMoreClick()
        if(clipDetailViewModel.answer!=null) {
            BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
                clipDetailViewModel.answer,
                null, null, null, null,
                binding.customProgressBar,
                clipDetailViewModel
            )
        }
    }

    override fun onMoreOptionClick(question: Question) {
        // The qualified super picks the list-item listener's version, because the top-bar listener
        // also declares onMoreOptionClick.
        super<HarkItemHolder.HarkItemClickListener>.onMoreOptionClick(question)
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(null,
            question, null, null, null,
            binding.customProgressBar,
            clipDetailViewModel)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(clipDetailViewModel, question, bookmark)
    }

    /**
     * Offline shows a toast. When signed out, login starts, but no bookmark is kept to replay
     * afterwards. Otherwise the bookmark is toggled to the opposite of its current state.
     */
    override fun onTopbarBookmarkClicked() {
        super.onTopbarBookmarkClicked()

        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(),R.string.offline_message,Toast.LENGTH_SHORT).show()
        }
        else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkClip)
        } else {
            clipDetailViewModel.answer?.let{
                bookmarkClip(clipDetailViewModel, it,
                    !HarkClient.isClipBookmarked(it._id))
            }
        }
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        // After a delete, the list and the bottom navigation's downloaded data are refreshed. The
        // current refresh value, or false when unset, is passed but does not change what
        // refreshController does.
        downloadAndDeleteHarklist(question,clipDetailViewModel,object : DownloadHelper.DownloadDeleteListener{
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                refreshController(clipDetailViewModel.refreshForHarklistLiveData.value?: false)
                BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
            }
        })
    }
}
