/*
 * Shows a bottom-sheet action menu for one piece of content: an answer, question, episode or
 * article. The item is handed in through a setDataForSheet overload before the sheet is shown.
 * onViewCreated reads whichever item was set once, then sets the title, font and the bookmark,
 * like, download, follow, flag and delete rows from HarkClient and DownloadHelper lookups. Every
 * row's click goes to onClick, which forwards the action and item to BookmarkBSListener and then
 * dismisses the sheet. Download state is read again whenever the BaseViewModel's
 * refreshForEpisodeLiveData emits, provided that model was set before the view was created.
 */
package com.dallevik.podcast.feature.bookmark

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.FragmentMoreBSBinding
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.feature.onboarding.LikeDislikeType
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.getIdentifier
import com.dallevik.podcast.framework.extensions.isEditableQuestion
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The fragment is its own click listener, so every icon and label pair shares one onClick and is
 * told apart only by view id.
 */
class BookmarkBSFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The four content fields are alternatives; if several are set, onViewCreated uses the first
     * non-null one in the order answer, question, episodeDetail, article.
     */
    private var answer: Answer? = null
    private var question: Question? = null
    private var episodeDetail: EpisodeDetail? = null
    private var article: Article? = null
    /**
     * Receives every action; when it is null, clicks still dismiss the sheet but nothing else
     * happens.
     */
    private var bookmarkBSListener: BookmarkBSListener? = null
    /**
     * Passed unchanged into the Utility share and copy-link helpers.
     */
    private var customProgressBar : CustomProgressBar? = null
    /**
     * Set by updateFollowingUi and passed to onFollowSeries, so the listener can tell whether the
     * click follows or unfollows.
     */
    private var seriesFollowingByYou = false
    /**
     * Used for the download refresh observer and for question downloads; when it is null, a
     * question download click only dismisses the sheet.
     */
    private var baseViewModel : BaseViewModel? = null
    private var _binding: FragmentMoreBSBinding? = null

    /**
     * Valid only between onCreateView and the end of the view; any access outside that span throws
     * on the !!.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        _binding = FragmentMoreBSBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Steps run in this order: register the download observer, do a first download refresh, wire
     * all clicks, hide the like row, then configure rows for the item that was set. Fields are
     * read once here, so setDataForSheet and setBaseViewModelForDownloadUpdate must be called
     * before the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so updates stop when the sheet's view is
        // gone; with no view model set, no live refresh happens.
        baseViewModel?.let {
            viewLifecycleOwner.observe(it.refreshForEpisodeLiveData, ::refreshDownload)
        }
        // Runs before any type-specific setup; episode and article branches call it again after
        // setting download visibility.
        refreshDownloadState()
        binding.ivBookmark.setOnClickListener(this)
        binding.tvBookmark.setOnClickListener(this)
        binding.ivLike.setOnClickListener(this)
        binding.tvLike.setOnClickListener(this)
        binding.ivDownload.setOnClickListener(this)
        binding.tvDownload.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.ivCopyLink.setOnClickListener(this)
        binding.tvCopyLink.setOnClickListener(this)
        binding.ivFollow.setOnClickListener(this)
        binding.tvFollow.setOnClickListener(this)
        binding.ivFlag.setOnClickListener(this)
        binding.tvFlag.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.ivMoreLike.setOnClickListener(this)
        binding.tvMoreLike.setOnClickListener(this)
        binding.ivLessLike.setOnClickListener(this)
        binding.tvLessLike.setOnClickListener(this)
        binding.ivEditInterest.setOnClickListener(this)
        binding.ivEditInterestArrow.setOnClickListener(this)
        binding.tvEditInterest.setOnClickListener(this)
        // The like row is hidden for every content type, although setLikeUi still updates its icon
        // and label.
        binding.likeGroup.setViewVisibility(false)
        // Answer branch: no download row, less/more-like and edit-interest rows shown, and delete
        // depends on whether the current user created the answer.
        answer?.run {
            binding.downloadGroup.setViewVisibility(false)
            setBookmarkUi(HarkClient.isClipBookmarked(_id))
            setLikeUi(HarkClient.isClipLiked(_id))
            setBSTitle(title ?: "")
            setBSTitleFont(
                ResourcesCompat.getFont(
                    binding.tvTitle.context,
                    R.font.playfair_display_medium
                )
            )
            showHideLessMoreLikeAndEditInterest(true)
            showHideDeleteForAnswer(this)
        } ?: run {
            if (question != null) {
                // A series takes priority for the title even when its title is null; for example,
                // a series with a null title gives "" rather than the question's own title.
                setBSTitle(if (question!!.series != null) question!!.series!!.title ?: "" else question!!.title ?: "")
                setBSTitleFont(
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.playfair_display_black
                    )
                )
                updateFollowingUi(question!!.series)
                // Shown only when Utility allows it and the clip count is within the limit; with a
                // limit of 20, 20 answers shows the row and 21 hides it.
                binding.downloadGroup.setViewVisibility(
                    Utility.isDownloadHarklistEnable(question!!) && question!!.answerCount <= HarkClient.getHarklistMaxClipDownloadLimit()
                )
                setBookmarkUi(HarkClient.isHarklistBookmarked(question!!._id))
                setLikeUi(HarkClient.isHarklistLiked(question!!._id))
                showHideDelete(question!!)
                showHideLessMoreLikeAndEditInterest(true)
            } else if (episodeDetail != null) {
                setBSTitleFont(
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.sf_mono_regular
                    )
                )
                setBSTitle(episodeDetail!!.name ?: "")
                setBookmarkUi(HarkClient.isEpisodeBookmarked(episodeDetail!!._id))
                // Like state is read only for an episode with an id; otherwise the like icon keeps
                // its layout default.
                if (episodeDetail!!._id != null) {
                    setLikeUi(HarkClient.isEpisodeLiked(episodeDetail!!._id!!))
                }
                // With a null id the download row keeps its layout visibility; with an id it
                // follows the episode download feature flag.
                episodeDetail!!._id?.let {
                    binding.downloadGroup.setViewVisibility(HarkClient.isDownloadEpisodeFeatureEnable)
                    refreshDownloadState()
                }
                showHideLessMoreLikeAndEditInterest(false)
            } else if (article != null) {
                setBSTitleFont(
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.sf_mono_regular
                    )
                )
                setBSTitle(article!!.title ?: "")
                setBookmarkUi(HarkClient.isArticleBookmarked(article!!._id))
                setLikeUi(HarkClient.isArticleLiked(article!!._id))
                // For articles, download visibility depends only on the feature flag and not on
                // the article's id.
                binding.downloadGroup.setViewVisibility(HarkClient.isDownloadArticleFeatureEnable)
                refreshDownloadState()
                showHideLessMoreLikeAndEditInterest(false)
            }
        }
    }

    /**
     * The three rows are shown or hidden together; they appear only for answers and questions.
     */
    private fun showHideLessMoreLikeAndEditInterest(visible: Boolean) {
        binding.lessLikeGroup.setViewVisibility(visible)
        binding.moreLikeGroup.setViewVisibility(visible)
        binding.editInterestGroup.setViewVisibility(visible)
    }

    /**
     * The flag is reset first, so it is false whenever there is no series or the series is not
     * followed; with no series the whole follow row is hidden.
     */
    private fun updateFollowingUi(series: Category?) {
        seriesFollowingByYou = false
        series?.run {
            binding.followGroup.setViewVisibility(true)
            if (HarkClient.isSeriesFollowed(series._id)) {
                seriesFollowingByYou = true
                binding.ivFollow.setImageResource(R.drawable.ic_subscribed)
                binding.tvFollow.text = getString(R.string.following_series)
            } else {
                binding.ivFollow.setImageResource(R.drawable.ic_subscribe)
                binding.tvFollow.text = getString(R.string.follow_series)
            }
        } ?: run {
            binding.followGroup.setViewVisibility(false)
        }
    }

    /**
     * When the dialog is shown, the Material sheet container is found by its id and forced to
     * expanded, so the sheet opens fully rather than at its peek height. Any exception is logged
     * and swallowed, and the dialog still shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            try {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet is FrameLayout) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } catch (ex: Exception) {
                Timber.i(ex)
            }
        }
        return dialog
    }

    /**
     * The emitted Boolean is ignored; every emission triggers a full re-read of the download
     * state.
     */
    private fun refreshDownload(refresh : Boolean) {
        refreshDownloadState()
    }

    /**
     * Questions use the harklist-specific DownloadHelper checks, launched on the fragment's
     * lifecycleScope. Episodes and articles are checked directly using their identifier, with the
     * episode taking priority. When no item is set, the download row is left as it is.
     */
    private fun refreshDownloadState() {
        question?.let { question ->
            lifecycleScope.launch {
                updateDownloadUi(
                    DownloadHelper.isHarklistDownloaded(question._id),
                    DownloadHelper.isHarklistDownloading(question._id),
                    DownloadHelper.isHarklistDownloadInWaiting(question._id),
                    DownloadHelper.isFailedHarklistDownload(question._id)
                )
            }
        } ?: kotlin.run {
            val identifier = if(episodeDetail != null) episodeDetail!!.getIdentifier() else if(article != null) article!!.getIdentifier() else null
            identifier?.let {
                updateDownloadUi(
                    DownloadHelper.isDownloaded(it),
                    DownloadHelper.isDownloading(it),
                    DownloadHelper.isDownloadInWaiting(it),
                    DownloadHelper.isFailedDownload(it)
                )
            }
        }
    }

    /**
     * The progress bar is hidden in both cases. If any of the four flags is true, the completed
     * icon and "remove" label are shown. Only when all four are false does the plain download icon
     * appear, and the label is left unchanged.
     */
    private fun updateDownloadUi(downloaded: Boolean, downloading: Boolean, downloadInWaiting: Boolean, retryDownload: Boolean, maxDownload: Int = 0, progressDownload: Int = 0) {
        if(downloaded || downloadInWaiting || retryDownload || downloading) {
            binding.pbDownload.setViewVisibility(false)
            showDownloaded()
        } else {
            binding.pbDownload.setViewVisibility(false)
            binding.ivDownload.setImageResource(R.drawable.ic_download_24x24)
        }
    }

    /**
     * Four cases: with no signed-in user, only flag is shown. The creator of a non-editable
     * question sees neither row. The creator of an editable question sees delete only. Anyone else
     * sees flag only. The non-editable check must come before the plain creator check, or creators
     * would always get delete.
     */
    private fun showHideDelete(question: Question) {
        if (HarkClient.getMeUser() == null) {
            binding.flagGroup.setViewVisibility(true)
            binding.deleteGroup.setViewVisibility(false)
        } else if(HarkClient.getMeUser()?.uid == question.creator.uid && !question.isEditableQuestion()) {
            binding.flagGroup.setViewVisibility(false)
            binding.deleteGroup.setViewVisibility(false)
        } else if (HarkClient.getMeUser()?.uid == question.creator.uid) {
            binding.flagGroup.setViewVisibility(false)
            binding.deleteGroup.setViewVisibility(true)
        } else {
            binding.flagGroup.setViewVisibility(true)
            binding.deleteGroup.setViewVisibility(false)
        }
    }

    /**
     * Only the answer's creator sees delete; the flag row is not changed here and keeps its layout
     * visibility.
     */
    private fun showHideDeleteForAnswer(answer: Answer) {
        if (HarkClient.getMeUser() == null) {
            binding.deleteGroup.setViewVisibility(false)
        } else if (HarkClient.getMeUser()?.uid == answer.creator.uid) {
            binding.deleteGroup.setViewVisibility(true)
        } else {
            binding.deleteGroup.setViewVisibility(false)
        }
    }

    private fun setBSTitle(title:String) {
        binding.tvTitle.text = title
    }

    private fun setBSTitleFont(typeface: Typeface?) {
        binding.tvTitle.typeface = typeface
    }

    /**
     * Bookmark state switches both the icon and the label text together, through the two show
     * helpers below.
     */
    private fun setBookmarkUi(isBookmark:Boolean) {
        if(isBookmark) {
            showBookmarked()
        } else {
            showBookmark()
        }
    }

    private fun setLikeUi(isLike:Boolean) {
        if(isLike) {
            binding.ivLike.setImageResource(R.drawable.ic_heart_filled_24x24)
            binding.tvLike.text = getString(R.string.remove_from_likes)
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_heart_unlike_24x24)
            binding.tvLike.text = getString(R.string.like)
        }
    }

    private fun showBookmarked() {
        binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_filled_24x24)
        binding.tvBookmark.text = getString(R.string.remove_from_bookmark)
    }

    private fun showDownloaded() {
        binding.ivDownload.setImageResource(R.drawable.ic_download_completed_24x24)
        binding.tvDownload.text = getString(R.string.remove_from_download)
    }

    private fun showDownloadInWaiting() {
        binding.ivDownload.setImageResource(R.drawable.ic_waiting_24x24)
        binding.tvDownload.text = getString(R.string.remove_from_download)
    }

    private fun showRetryDownload() {
        binding.ivDownload.setImageResource(R.drawable.ic_retry)
        binding.tvDownload.text = getString(R.string.remove_from_download)
    }

    private fun showDownloading() {
        binding.ivDownload.setImageResource(R.drawable.ic_downloading_button)
        binding.tvDownload.text = getString(R.string.remove_from_download)
    }

    /**
     * The passed flag is assigned directly to isIndeterminate, and the label switches to the
     * downloading text.
     */
    private fun showDownloadingIndeterminate(hasValidProgress: Boolean) {
        binding.ivDownload.setImageResource(R.drawable.ic_downloading_button)
        binding.pbDownload.setViewVisibility(true)
        binding.pbDownload.isIndeterminate = hasValidProgress
        binding.tvDownload.text = getString(R.string.downloading)
    }

    /**
     * Sets max before progress so the progress value is measured against the new maximum.
     */
    private fun showDownloadingProgress(maxDownload: Int, progressDownload: Int) {
        binding.pbDownload.setViewVisibility(true)
        binding.pbDownload.max = maxDownload
        binding.pbDownload.progress = progressDownload
    }

    private fun showBookmark() {
        binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_24x24)
        binding.tvBookmark.text = getString(R.string.add_to_bookmark_queue)
    }

    /**
     * Each overload stores one field and nothing else; the sheet reads these only when its view is
     * created.
     */
    fun setDataForSheet(answer: Answer? = null) {
        this.answer = answer
    }

    fun setDataForSheet(question: Question? = null) {
        this.question = question
    }

    fun setDataForSheet(episodeDetail: EpisodeDetail? = null) {
        this.episodeDetail = episodeDetail
    }

    fun setDataForSheet(article: Article? = null) {
        this.article = article
    }

    /**
     * Shares the setDataForSheet name but stores the progress bar passed to the share helpers, not
     * content.
     */
    fun setDataForSheet(customProgressBar: CustomProgressBar? = null) {
        this.customProgressBar = customProgressBar
    }

    /**
     * Must be set before the view is created for the refresh observer to be registered; it is also
     * needed for question downloads.
     */
    fun setBaseViewModelForDownloadUpdate(baseViewModel: BaseViewModel? = null) {
        this.baseViewModel = baseViewModel
    }

    fun setListener(listener: BookmarkBSListener) {
        this.bookmarkBSListener = listener
    }

    /**
     * Supplies the dialog theme used when the base class builds the bottom-sheet dialog.
     */
    override fun getTheme(): Int {
        return R.style.BSDialogTheme
    }

    /**
     * Every branch ends at the shared dismiss at the bottom. Only the question paths of more-like
     * and less-like dismiss and return early, so dismiss is not called twice.
     */
    override fun onClick(v: View?) {
        // Bookmark and like follow the same precedence as onViewCreated: answer, then question,
        // then episode, then article.
        if (v?.id == R.id.tvBookmark || v?.id == R.id.ivBookmark) {
            answer?.run {
                bookmarkBSListener?.onClipBookmarkBSClick(this)
            } ?: run {
                question?.run {
                    bookmarkBSListener?.onHarklistBookmarkBSClick(this)
                } ?: episodeDetail?.run {
                    bookmarkBSListener?.onEpisodeBookmarkBSClick(this)
                } ?: run {
                    article?.run {
                        bookmarkBSListener?.onArticleBookmarkBSClick(this)
                    }
                }
            }
        } else if (v?.id == R.id.tvLike || v?.id == R.id.ivLike) {
            answer?.run {
                bookmarkBSListener?.onClipLikeBSClick(this)
            } ?: run {
                question?.run {
                    bookmarkBSListener?.onHarklistLikeBSClick(this)
                } ?: episodeDetail?.run {
                    bookmarkBSListener?.onEpisodeLikeBSClick(this)
                } ?: run {
                    article?.run {
                        bookmarkBSListener?.onArticleLikeBSClick(this)
                    }
                }
            }
        } else if (v?.id == R.id.tvDownload || v?.id == R.id.ivDownload) {
            // A question download goes through only when a view model is present; otherwise the
            // episode or article item is sent, and its view model may be null.
            if (question != null) {
                baseViewModel?.let {
                    bookmarkBSListener?.onHarklistDownloadBSClick(question!!, it)
                }
            } else {
                getDownloadableItem()?.run {
                    bookmarkBSListener?.onEpisodeDownloadBSClick(this, baseViewModel)
                }
            }
        } else if (v?.id == R.id.tvShare || v?.id == R.id.ivShare) {
            // Share and copy link call the same Utility helpers; the trailing true on the
            // copy-link calls selects copying instead of sharing.
            if (answer != null) {
                Utility.generateDynamicLinkForAnswerAndShare(requireContext(), answer!!, customProgressBar)
            } else if (question != null) {
                Utility.generateDynamicLinkForQuestionAndShare(requireContext(), question!!, customProgressBar)
            } else if (episodeDetail != null) {
                Utility.generateDynamicLinkOfEpisodeShare(requireContext(), episodeDetail!!, customProgressBar)
            } else if (article != null) {
                Utility.generateDynamicLinkOfArticleShare(requireContext(), article!!, customProgressBar)
            }
        } else if (v?.id == R.id.tvCopyLink || v?.id == R.id.ivCopyLink) {
            if (answer != null) {
                Utility.generateDynamicLinkForAnswerAndShare(requireContext(), answer!!, customProgressBar, true)
            } else if (question != null) {
                Utility.generateDynamicLinkForQuestionAndShare(requireContext(), question!!, customProgressBar, true)
            } else if (episodeDetail != null) {
                Utility.generateDynamicLinkOfEpisodeShare(requireContext(), episodeDetail!!, customProgressBar, true)
            } else if (article != null) {
                Utility.generateDynamicLinkOfArticleShare(requireContext(), article!!, customProgressBar, true)
            }
        } else if (v?.id == R.id.tvDelete || v?.id == R.id.ivDelete) {
            // Delete checks the question before the answer, the reverse of the bookmark and like
            // order.
            question?.run {
                bookmarkBSListener?.onDeleteHarklistClick(this)
            } ?: answer?.run {
                bookmarkBSListener?.onDeleteClipClick(this)
            }
        } else if (v?.id == R.id.tvFlag || v?.id == R.id.ivFlag) {
            // Flag is forwarded only for questions.
            question?.run {
                bookmarkBSListener?.onFlagContentClick(this)
            }
        } else if (v?.id == R.id.tvFollow || v?.id == R.id.ivFollow) {
            // Follow is forwarded only for a question that has a series, together with the
            // following state recorded when the row was drawn.
            question?.run {
                series?.let { series ->
                    bookmarkBSListener?.onFollowSeries(series, seriesFollowingByYou)
                }
            }
        } else if (v?.id == R.id.tvMoreLike || v?.id == R.id.ivMoreLike) {
            // The question path needs a listener to take effect. For an answer, the listener call
            // is made and the shared dismiss below closes the sheet. true marks the more-like
            // choice.
            if (question != null && bookmarkBSListener != null) {
                bookmarkBSListener?.onLikeDislikeBSClick(question!!._id, LikeDislikeType.QUESTION, true, question!!)
                dismiss()
                return
            } else if (answer != null) {
                bookmarkBSListener?.onLikeDislikeBSClick(answer!!._id, LikeDislikeType.ANSWER, true, answer!!)
            }
        } else if (v?.id == R.id.tvLessLike || v?.id == R.id.ivLessLike) {
            // Same routing as more-like, with false marking the less-like choice.
            if (question != null && bookmarkBSListener != null) {
                bookmarkBSListener?.onLikeDislikeBSClick(question!!._id, LikeDislikeType.QUESTION, false, question!!)
                dismiss()
                return
            } else if (answer != null) {
                bookmarkBSListener?.onLikeDislikeBSClick(answer!!._id, LikeDislikeType.ANSWER, false, answer!!)
            }
        } else if (v?.id == R.id.tvEditInterest || v?.id == R.id.ivEditInterest || v?.id == R.id.ivEditInterestArrow) {
            // Forwarded no matter which item is set; the edit-interest row is visible only for
            // answers and questions.
            bookmarkBSListener?.onEditInterestClick();
        }
        dismiss()
    }

    /**
     * When both are set, the episode is used before the article, matching refreshDownloadState.
     */
    private fun getDownloadableItem() : DownloadableItem? =
        if(episodeDetail != null) episodeDetail!!.getDownloadableItem()
        else if(article != null) article!!.getDownloadableItem()
        else null

    /**
     * Methods with an empty default body are optional for implementers. The bookmark, like,
     * like/dislike and edit-interest callbacks must be implemented.
     */
    interface BookmarkBSListener {
        fun onClipBookmarkBSClick(answer: Answer)
        fun onHarklistBookmarkBSClick(question: Question)
        fun onEpisodeBookmarkBSClick(episodeDetail: EpisodeDetail)
        fun onArticleBookmarkBSClick(article: Article)
        fun onClipLikeBSClick(answer: Answer)
        fun onHarklistLikeBSClick(question: Question)
        fun onEpisodeLikeBSClick(episodeDetail: EpisodeDetail)
        fun onArticleLikeBSClick(article: Article)
        fun onEpisodeDownloadBSClick(downloadableItem: DownloadableItem, baseViewModel: BaseViewModel?) {}
        fun onHarklistDownloadBSClick(question: Question, baseViewModel: BaseViewModel) {}
        fun onDeleteClipClick(answer: Answer) {}
        fun onDeleteHarklistClick(question: Question) {}
        fun onFlagContentClick(question: Question) {}
        fun onFollowSeries(category: Category?, seriesFollowingByYou: Boolean) {}
        /**
         * questionId carries the item's _id and question carries the Question or Answer itself.
         * The type says which of the two it is, and the Boolean says more-like (true) or less-like
         * (false).
         */
        fun <T> onLikeDislikeBSClick(questionId: Int, lessLikeMoreLike: LikeDislikeType, showLessLikeMoreLike: Boolean, question: T)
        fun onEditInterestClick()
    }
}
