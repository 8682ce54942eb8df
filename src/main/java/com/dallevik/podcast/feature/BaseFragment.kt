/*
 * Base fragment that screens extend to share navigation, deep-link and push handling, playback
 * start, clip creation, bookmarking and downloads. Incoming links, notification payloads and
 * bottom-nav requests arrive as LiveData values. They are routed to one of the open* helpers,
 * which build a Bundle and call navigateTo. Any step that needs server data first goes through
 * DeepLinkViewModel or NotificationViewModel, while the progress bar from getCustomProgressBar
 * reflects loading. The fragment registers one activity-result launcher in onCreate and handles
 * all of its results in baseActivityResultHandling. Consumed LiveData values are reset to null so
 * they are not handled again.
 */
package com.dallevik.podcast.feature

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dallevik.podcast.GlobalLiveData
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.NotificationData
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.hark.CreateClipActivity
import com.dallevik.podcast.feature.hark.CreateClipData
import com.dallevik.podcast.feature.hark.RangeSelectorActivity
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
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
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayingItemType
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.framework.extensions.getDownloadableContainerItem
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * The fragment is its own ActivityResultCallback, so a result from any activity started through
 * activityResultLauncher arrives in onActivityResult. Subclasses inherit every helper here and may
 * override onCreateView and getCustomProgressBar.
 */
open class BaseFragment : Fragment(), ActivityResultCallback<ActivityResult> {

    companion object{
        /**
         * Seconds per minute. Used to size the clip range that observeCreateClipEpisode preselects
         * around the playback position.
         */
        const val MINUTE = 60
    }

    /**
     * Resolved from Koin when the fragment is constructed. It serves the answer and question
     * lookups by id or href for deep links, notifications and suggested clips.
     */
    private val deepLinkViewModel : DeepLinkViewModel = get()
    /**
     * Supplies the answer lists that fetchAnswerList hands to the player.
     */
    private val generalViewModel : NotificationViewModel = get()
    /**
     * Returned by the default getCustomProgressBar. While it stays null and no subclass overrides
     * that method, every loader here skips showing and hiding progress.
     */
    var baseCustomProgress : CustomProgressBar? = null
    /**
     * Filled from the host activity in onViewCreated.
     */
    var intent: Intent? = null
    var deepLink: Uri? = null
    private val tempText = "Podcast App"

    /**
     * Every launcher result is forwarded, and baseActivityResultHandling decides what to do by
     * result code.
     */
    override fun onActivityResult(result: ActivityResult) {
        baseActivityResultHandling(result)
    }


    /**
     * The launcher has to be registered here, before the fragment is started, because the Activity
     * Result API rejects later registration. Every launch in this class and its subclasses relies
     * on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    /**
     * Default layout. Subclasses that need a different view override this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.recycler_view_layout, container, false)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view and added again
     * when the view is recreated. LiveData then redelivers its latest value, which is why handlers
     * reset values they have consumed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intent = activity?.intent

        // Deep links and push payloads are only observed when the host is MainActivity. Other
        // hosts never route them.
        if(activity is MainActivity){
            (activity as MainActivity).deepLinkLiveData.observe(viewLifecycleOwner,{text->
                tempText.length
                observeNewIntent(text)
            })

            GlobalLiveData.pushNotificationLiveData.observe(viewLifecycleOwner,{text->
                tempText.length
                observePushNotification(text)
            })
        }

        // When getBottomNavFragment returns null, neither bottom-nav observer is registered.
        BottomNavFragment.getBottomNavFragment()?.directFragmentLiveData?.observe(viewLifecycleOwner,{direct ->
            tempText.length
            observeDirectFragment(direct)
        })

        BottomNavFragment.getBottomNavFragment()?.createClipFromEpisodeLiveData?.observe(viewLifecycleOwner,{episode->
            tempText.length
            observeCreateClipEpisode(episode)
        })
    }

    /**
     * Routes a bottom-nav request to a detail screen based on its state. Slug-based branches go
     * through helpers that ignore blank slugs, and optional payloads are skipped when null. Every
     * state except EMPTY_TYPE is reported back through observedDirectFragment, including states
     * that no branch here handles.
     */
    private fun observeDirectFragment(directFragmentData: DirectFragmentData) {
        when(directFragmentData.state){
            DirectFragmentStatus.EPISODE_TYPE ->{
                openEpisodeDetailFragment(directFragmentData.podcast?.episodeSlug,false)
            }
            DirectFragmentStatus.ARTICLE_TYPE ->{
                openArticleFragment(directFragmentData.article?.articleSlug,false)
            }
            DirectFragmentStatus.QUESTION_ID_TYPE ->{
                directFragmentData.questionId?.let {
                    openQuestionFromQuestionId(it.toInt())
                }
            }
            DirectFragmentStatus.QUESTION_TYPE ->{
                directFragmentData.question?.let {
                    openHarklistDetailFragment(it)
                }
            }
            DirectFragmentStatus.CLIP_TYPE ->{
                directFragmentData.clip?.let {
                    openClipDetailFragment(it)
                }
            }
            DirectFragmentStatus.CHAPTER_TYPE ->{
                openAudiobookDetailFragment(directFragmentData.chapter?.bookSlug)
            }
            // A blank href is dropped here, before openPodcastDetailFragment runs its own blank
            // check.
            DirectFragmentStatus.PODCAST_TYPE ->{
                directFragmentData.podcast?.href?.let {
                    if(it.isNotBlank()){
                        openPodcastDetailFragment(it)
                    }
                }
            }
            DirectFragmentStatus.AUDIOBOOK_TYPE ->{
                directFragmentData.chapter?.bookSlug?.let {
                    if(it.isNotBlank()){
                        openAudiobookDetailFragment(it)
                    }
                }
            }
            DirectFragmentStatus.PUBLISHER_TYPE->{
                directFragmentData.article?.publisherSlug?.let {
                    if(it.isNotBlank()){
                        openPublisherDetailFragment(it)
                    }
                }
            }
            // Sends the user to the profile destination with a flag marking that they came from
            // elsewhere, rather than passing a uid.
            DirectFragmentStatus.LOGIN_TYPE->{
                val bundle = Bundle()
                bundle.putBoolean("coming_from_other_place", true)
                navigateTo(this@BaseFragment, R.id.action_global_profile, bundle)
            }
            DirectFragmentStatus.OPEN_PROFILE ->{
                openUserProfile(directFragmentData.uid)
            }
            else -> {}
        }
        if(DirectFragmentStatus.EMPTY_TYPE != directFragmentData.state){
            BottomNavFragment.getBottomNavFragment()?.observedDirectFragment()
        }
    }

    /**
     * A slug takes precedence over an href, and only one of them is put in the bundle. For
     * example, href "a" with slug "b" sends only podcast_slug "b", while href "a" with a null slug
     * sends podcast_href "a". The method returns without navigating when both are blank.
     */
    fun openPodcastDetailFragment(href: String? = null, podcastSlug:String? = null){
        if(href.isNullOrBlank() && podcastSlug.isNullOrBlank()) return
        val bundle = Bundle()
        if(podcastSlug.isNullOrBlank()){
            bundle.putString("podcast_href", href)
        }else{
            bundle.putString("podcast_slug", podcastSlug)
        }
        navigateTo(this@BaseFragment, R.id.action_global_podcastDetailFragment, bundle)
    }

    /**
     * Returns without navigating on a null or blank slug. The same guard is used by the publisher,
     * series and category helpers below.
     */
    fun openAudiobookDetailFragment(audiobookSlug: String? = null){
        if(audiobookSlug.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putString("audiobook_slug", audiobookSlug)
        navigateTo(this@BaseFragment, R.id.action_global_audiobookDetailFragment, bundle)
    }

    private fun openPublisherDetailFragment(publisherSlug: String?=null){
        if(publisherSlug.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putString("publisher_slug", publisherSlug)
        navigateTo(this@BaseFragment, R.id.action_global_publisherDetailFragment, bundle)
    }

    private fun openSeriesDetailFragment(seriesSlug: String?=null) {
        if (seriesSlug.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putString("title_slug", seriesSlug)
        navigateTo(this@BaseFragment, R.id.action_global_seriesDetailFragment, bundle)
    }

    /**
     * The slug always goes under title_slug, and type tells the category screen which kind it is.
     * type defaults to Category, and deep links under partner pass Partner.
     */
    private fun openCategoryDetailFragment(slug: String?=null, type: String="Category") {
        if(slug.isNullOrBlank()) return
        val bundle = Bundle()
        if(type == "Partner"){
            bundle.putString("title_slug", slug)
        }else{
            bundle.putString("title_slug", slug)
        }
        bundle.putString("type", type)
        navigateTo(this@BaseFragment, R.id.action_global_categoryFragment, bundle)
    }

    /**
     * Slug-based overload used by deep links, notifications and bottom-nav requests. It returns on
     * a blank slug.
     */
    private fun openEpisodeDetailFragment(episodeSlug: String?, comingFromPodcastDetail:Boolean = false) {
        if(episodeSlug.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, comingFromPodcastDetail)
        bundle.putString(EpisodeDetailFragment.EPISODE_SLUG, episodeSlug)
        navigateTo(this@BaseFragment, R.id.action_global_episodeDetailFragment, bundle)
    }

    /**
     * Public overload for episode cards. It tracks the click before delegating, so the analytics
     * event is sent even when the slug is blank and no navigation follows.
     */
    fun openEpisodeDetailFragment(
        episodeDetail: EpisodeDetail,
        comingFromPodcastDetail: Boolean = false
    ) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked", episodeDetail)
        openEpisodeDetailFragment(episodeDetail.episodeSlug, comingFromPodcastDetail)
    }

    /**
     * Slug-based overload that ignores blank slugs. comingFromPublisherDetail is stored in the
     * bundle for the article screen.
     */
    private fun openArticleFragment(articleSlug: String?, comingFromPublisherDetail:Boolean = false) {
        if(articleSlug.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putBoolean("coming_from_publisher_detail", comingFromPublisherDetail)
        bundle.putString("article_slug", articleSlug)
        navigateTo(this@BaseFragment, R.id.action_global_articleDetailFragment, bundle)
    }

    /**
     * When fromLink is true the card-click analytics event is skipped. Navigation always uses the
     * default comingFromPublisherDetail of false.
     */
    fun openArticleFragment(article: Article,fromLink:Boolean=false) {
        if(!fromLink){
            AnalyticsUtility.articleTrackEvent("article_card_clicked", article)
        }
        openArticleFragment(article.articleSlug)
    }

    /**
     * Null values are ignored. After a link is handled, the LiveData is set back to null so a
     * recreated view does not open the same link again. The cast holds because this observer is
     * only registered when the host is MainActivity.
     */
    private fun observeNewIntent(deepLinkValue: String?) {
        deepLinkValue?.let {
            getDeepLinkUrl(it)
            (activity as MainActivity).deepLinkLiveData.value = null
        }
    }

    /**
     * Same consume-and-clear pattern as observeNewIntent, applied to the global push-notification
     * LiveData.
     */
    private fun observePushNotification(pushNotificationData: String?) {
        pushNotificationData?.let {
            openScreenAccordingPush(it)
            GlobalLiveData.pushNotificationLiveData.value = null
        }
    }

    /**
     * Parses the JSON payload and tracks the tap for any payload that parses to a non-null object,
     * even one that matches no branch below. triggerType "alert" is checked before pageType, so an
     * alert payload always shows the dialog whatever its pageType. After that, the first pageType
     * that matches picks the screen, and unknown page types do nothing.
     */
    private fun openScreenAccordingPush(pushData:String) {
        val data = Gson().fromJson(pushData, NotificationData::class.java)
        if (data != null) {
            AnalyticsUtility.trackNotificationEvent("push_notification_tapped", data)
        }
        if(data == null) return
        if(data.triggerType == "alert"){
            showDialogForNotificationAlert(data.answerId, data.message)
        }else if(data.pageType == "question"){
            openQuestionFromNotificationData(data)
        }else if(data.pageType == "answer"){
            openAnswerFromNotificationData(data)
        }else if(data.pageType == "suggestion"){
            openSuggestedClipFromNotificationData(data)
        }else if (data.pageType == "episode") {
            openEpisodeDetailFromNotificationData(data)
        }else if(data.pageType == "member"){
            openProfileFromNotificationData(data)
        }
    }

    /**
     * A null or blank uid is ignored.
     */
    private fun openProfileFromNotificationData(notificationData : NotificationData) {
        val uid = notificationData.uid
        if(!uid.isNullOrBlank()){
            openUserProfile(uid)
        }
    }

    /**
     * Navigation needs only the episode slug. Nothing happens when that slug is null or blank.
     */
    private fun openEpisodeDetailFromNotificationData(notificationData : NotificationData) {
        val episodeSlug = notificationData.episodeSlug
        val podcastSlug = notificationData.podcastSlug
        if(!episodeSlug.isNullOrBlank()){
            openEpisodeDetailFragment(episodeSlug,false)
        }
    }

    /**
     * Both ids must parse as Int. The answer is fetched first and the question only after it
     * succeeds, then the clip opens as a suggestion.
     */
    private fun openSuggestedClipFromNotificationData(notificationData : NotificationData) {
        val answerId = notificationData.answerId
        val questionId = notificationData.questionId
        // isValidIntId has already confirmed both strings parse, so the !! and toInt calls that
        // follow cannot fail.
        if(answerId.isValidIntId() && questionId.isValidIntId()){
            hitQuestionAnswerApiAndOpenClipDetail(answerId!!.toInt(), questionId!!.toInt())
        }
    }

    private fun openAnswerFromNotificationData(notificationData : NotificationData) {
        val answerId = notificationData.answerId
        if(answerId.isValidIntId()){
            openAnswerFromAnswerId(answerId!!.toInt())
        }
    }

    private fun openQuestionFromNotificationData(notificationData : NotificationData) {
        val questionId = notificationData.questionId
        if(questionId.isValidIntId()){
            openQuestionFromQuestionId(questionId!!.toInt())
        }
    }

    /**
     * Hides the player before showing the dialog. When the payload has no message, a default
     * string resource is used. An answer id that does not parse means no dialog at all.
     */
    private fun showDialogForNotificationAlert(answerId: String?,message:String?) {
        if(answerId.isValidIntId()){
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            val parseAnswerId = answerId!!.toInt()
            val messageAlert = message?:getString(R.string.your_clip_is_ready)
            showDialog(parseAnswerId, messageAlert)
        }
    }

    /**
     * True only for a non-blank string that parses as Int. For example "42" gives true, while
     * "4.2", " " and "99999999999" give false, the last one because it overflows Int.
     */
    private fun String?.isValidIntId(): Boolean {
        return !this.isNullOrBlank() && this.toIntOrNull() != null
    }

    /**
     * Confirming the dialog loads the answer by id and opens its clip detail through
     * deepLinkAnswerObserve.
     */
    private fun showDialog(answerId:Int,message: String) {
        Utility.showCustomDialogTwoButton(
            requireContext(), getString(R.string.note),
            message, getString(R.string.view_clip), getString(R.string.cancel), object:CustomDialog.CustomDialogClickListener{
                override fun onPositiveButtonClick() {
                    openAnswerFromAnswerId(answerId)
                }
            })
    }

    /**
     * The first step of the suggested-clip chain, observed with the fragment itself as lifecycle
     * owner. Error and loading states show nothing here and end the chain.
     */
    private fun hitQuestionAnswerApiAndOpenClipDetail(answerId: Int, questionId: Int) {
        deepLinkViewModel.fetchAnswerFromAnswerId(answerId).observe(this,{
            when(it.status){
                Status.SUCCESS->{
                    it.data?.let { answer ->
                        fetchQuestionFromIdForSuggestion(answer, questionId)
                    }
                }
                Status.ERROR->{
                }
                Status.LOADING->{
                }
            }
        })
    }

    /**
     * The second step of the chain. It runs only after the answer has loaded, and both objects are
     * passed on to openSuggestedClip.
     */
    private fun fetchQuestionFromIdForSuggestion(answer: Answer, questionId: Int) {
        deepLinkViewModel.fetchQuestionFromQuestionId(questionId).observe(this,{
            when(it.status){
                Status.SUCCESS->{
                    it.data?.let { question ->
                        openSuggestedClip(answer, question)
                    }
                }
                Status.ERROR->{
                }
                Status.LOADING->{
                }
            }
        })
    }

    /**
     * Both objects travel as Gson JSON strings under ANSWER and QUESTION. SUGGESTED_CLIP set to
     * true marks this path, unlike openClipDetailFragment, which sends only ANSWER.
     */
    private fun openSuggestedClip(answer: Answer, question: Question) {
        val bundle = Bundle()
        bundle.putString("ANSWER", Gson().toJson(answer))
        bundle.putString("QUESTION", Gson().toJson(question))
        bundle.putBoolean("SUGGESTED_CLIP", true)
        navigateTo(this@BaseFragment, R.id.action_global_clipDetailFragment, bundle)
    }

    /**
     * Open so a subclass can return its own progress bar. A null result turns off progress display
     * in every loader of this class.
     */
    open fun getCustomProgressBar(): CustomProgressBar? {
        return baseCustomProgress
    }

    /**
     * Loading shows the progress bar and both success and error hide it. A success with null data
     * only hides the bar, and an error gives the user no message.
     */
    private fun deepLinkQuestionObserve(response: Resource<Question>) {
        when (response.status) {
            Status.SUCCESS -> {
                getCustomProgressBar()?.hideProgressBar()
                val question = response.data
                question?.let { openHarklistDetailFragment(it) }
            }
            Status.ERROR -> {
                getCustomProgressBar()?.hideProgressBar()
            }
            Status.LOADING -> {
                getCustomProgressBar()?.showProgressBar()
            }
        }
    }

    /**
     * The answer is serialized with Gson under ANSWER, the same key used by
     * openClipDetailFromAnswer.
     */
    private fun openClipDetailFragment(answer: Answer) {
        val bundle = Bundle()
        bundle.putString("ANSWER", Gson().toJson(answer))
        navigateTo(this@BaseFragment, R.id.action_global_clipDetailFragment, bundle)
    }

    /**
     * A null or blank uid is ignored, so no profile screen opens without an id.
     */
    fun openUserProfile(uid:String?) {
        if(!uid.isNullOrBlank()){
            val bundle = Bundle()
            bundle.putString("uid", uid)
            navigateTo(this@BaseFragment, R.id.action_global_profile, bundle)
        }
    }

    /**
     * Accepts only links whose scheme and host match the fixed base in mapping. The first path
     * segment picks the screen and the number of segments picks the level. For example, p/show
     * opens the podcast with slug show, and p/show/ep1 opens episode ep1, ignoring the podcast
     * slug. ap/pub opens the publisher and ap/pub/art opens the article. Combinations that match
     * no branch, such as p with four segments or bp with three, do nothing.
     */
    private fun getDeepLinkUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            Timber.i("Uri path  host:" + uri.host + " scheme:" + uri.scheme + " path: " + uri.pathSegments.size + " last")
            uri.pathSegments?.let { segments ->
                for (segment in segments) {
                    Timber.i("path segment is : $segment")
                }
            }
            val mapping = "https://podcasts.example/"
            val deepLinkUri = Uri.parse(mapping)
            // Links shorter than the base, or on another host or scheme, are ignored without any
            // message.
            if (url.length < mapping.length || deepLinkUri.host != uri.host || deepLinkUri.scheme != uri.scheme) {
                return
            }

            val paths = uri.pathSegments
            // A link with no path, or only an empty segment, stops here because there is nothing
            // to route.
            if (paths.isEmpty()
                    || paths.size == 1 && paths[0] == ""
            ) {
                return
            }
            // Podcast links. Two segments carry a podcast slug and three carry an episode slug in
            // the third position.
            if (paths[0] == "p") {
                if (paths.size == 2) {
                    openPodcastDetailFragment(null, paths[1])
                } else if (paths.size == 3) {
                    openEpisodeDetailFragment(paths[2], false)
                }
            } else if (paths[0] == "ap") {
                if (paths.size == 2) {
                    openPublisherDetailFragment(paths[1])
                } else if (paths.size == 3) {
                    openArticleFragment(paths[2], false)
                }
            } else if (paths[0] == "bp") {
                if (paths.size == 2) {
                    openAudiobookDetailFragment(paths[1])
                }
            }else if (paths[0] == "series") {
                if (paths.size == 2) {
                    openSeriesDetailFragment(paths[1])
                }
            }else if (paths[0] == "category") {
                if (paths.size == 2) {
                    openCategoryDetailFragment(paths[1])
                }
            } else if (paths[0] == "partner") {
                if (paths.size == 2) {
                    openCategoryDetailFragment(paths[1], "Partner")
                }
            } else if (paths[0] == "member" && paths.size == 2) {
                openUserProfile(paths[1])
            }else if (paths.size == 2) {
                // Any other two-segment link points to a single clip
                observe(viewLifecycleOwner, deepLinkViewModel.fetchAnswerFromAnswerHref(paths[1]), ::deepLinkAnswerObserve)
            } else if (paths[0] != "null") {
                openHarklistDetailFragment(paths[0])
            } else {
                Toast.makeText(context, getString(R.string.invalid_link), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Parsing or routing exceptions are logged and swallowed, so a bad link leaves the
            // user on the current screen.
            Timber.i(e)
        }
    }

    /**
     * Loads the question by id. deepLinkQuestionObserve drives the progress bar and opens the
     * harklist detail when the load succeeds.
     */
    fun openQuestionFromQuestionId(questionId:Int){
        observe(viewLifecycleOwner,deepLinkViewModel.fetchQuestionFromQuestionId(questionId),::deepLinkQuestionObserve)
    }

    /**
     * Loads the answer by id. deepLinkAnswerObserve drives the progress bar and opens the clip
     * detail when the load succeeds.
     */
    fun openAnswerFromAnswerId(answerId:Int){
        observe(viewLifecycleOwner,deepLinkViewModel.fetchAnswerFromAnswerId(answerId),::deepLinkAnswerObserve)
    }

    /**
     * Mirrors deepLinkQuestionObserve for answers. A success with null data only hides the
     * progress bar.
     */
    private fun deepLinkAnswerObserve(response: Resource<Answer>) {
        when (response.status) {
            Status.SUCCESS -> {
                getCustomProgressBar()?.hideProgressBar()
                val answer = response.data
                answer?.let { openClipDetailFragment(it) }
            }
            Status.ERROR -> {
                getCustomProgressBar()?.hideProgressBar()
            }
            Status.LOADING -> {
                getCustomProgressBar()?.showProgressBar()
            }
        }
    }

    /**
     * Href-based overload. The harklist screen loads the question itself from question_href, and
     * there is no blank check on the href here.
     */
    fun openHarklistDetailFragment(questionHref: String, autoPlay:Boolean = false) {
        val bundle = Bundle()
        bundle.putBoolean("AUTO_PLAY", autoPlay)
        bundle.putString("question_href", questionHref)
        navigateTo(this@BaseFragment, R.id.action_global_harkDetailFragment, bundle)
    }

    /**
     * Returns when the question has no series or the series id is 0. Otherwise the numeric series
     * id goes under series_id, unlike the slug-based overload, which uses title_slug.
     */
    fun openSeriesDetailFragment(question: Question) {
        if (question.series == null || question.series?._id == 0) return
        val bundle = Bundle()
        bundle.putInt("series_id", question.series?._id!!)
        navigateTo(this@BaseFragment, R.id.action_global_seriesDetailFragment, bundle)
    }

    /**
     * With autoPlay set, no navigation happens: the answers are fetched and played right away, and
     * fromOfflineScreen is not used. Without autoPlay, the question is passed as JSON together
     * with the section name and the offline flag.
     */
    fun openHarklistDetailFragment(
        question: Question,
        autoPlay: Boolean = false,
        sectionName: String = "",
        fromOfflineScreen: Boolean = false
    ) {
        if (autoPlay) {
            fetchAnswerList(question, homeSectionName = sectionName)
        } else {
            val bundle = Bundle()
            bundle.putString("QUESTION", Gson().toJson(question))
            bundle.putBoolean("AUTO_PLAY", autoPlay)
            bundle.putString("home_section_name", sectionName)
            bundle.putBoolean("from_offline_screen", fromOfflineScreen)
            navigateTo(this@BaseFragment, R.id.action_global_harkDetailFragment, bundle)
        }
    }

    /**
     * Maps a no-data action token to a bottom-nav tab. Tokens that match no branch do nothing.
     */
    fun takeAction(noDataAction: String) {
        when(noDataAction){
            "USER_EPISODES_TAB" ->{
                BottomNavFragment.getBottomNavFragment()?.performClickOnPodcastTab()
            }
            "SEARCH_CLIPS_TAB" ->{
                BottomNavFragment.getBottomNavFragment()?.performClickOnSearchClipsTab()
            }
            "SEARCH_PODCAST_TAB" ->{
                BottomNavFragment.getBottomNavFragment()?.performClickOnSearchPodcastTab()
            }
            "SEARCH_HARKLIST_TAB" ->{
                BottomNavFragment.getBottomNavFragment()?.performClickOnSearchHarklistTab()
            }
            "EXPLORE_TAB" -> {
                // A logged-in user whose stored subscribe_podcast_set is empty is sent to
                // ListenPodcastActivity through the shared launcher. Every other user is sent to
                // the search tab.
                if(HarkClient.meUser != null
                    && SharedPreferenceData.getStringSetData("subscribe_podcast_set")?.isEmpty()!!){
                    ListenPodcastActivity.startListenPodcast(requireContext(), activityResultLauncher)
                }else{
                    BottomNavFragment.getBottomNavFragment()?.performClickOnSearchTab()
                }
            }
        }
    }

    /**
     * Loads the question's answers with fixed arguments 0 and 20 and starts playback. It returns
     * early when the question is null or its id is 0. Only one playlist source is considered, with
     * home checked before bookmark and bookmark before download. That source is used only when
     * itemIndex is not -1 and is within its playlist.
     */
    fun fetchAnswerList(
        question: Question?,
        itemIndex: Int = -1,
        playingFromHome: Boolean = false,
        playingFromBookmark: Boolean = false,
        homeSectionName: String = "",
        playingFromDownload: Boolean = false
    ) {
        question?.let {
            if (question._id == 0) return
            generalViewModel.fetchAnswerListFromQuestionId(0, 20, question._id!!)
                .observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.SUCCESS -> {

                            getCustomProgressBar()?.hideProgressBar()
                            // The item at itemIndex is marked current. If it has no answers,
                            // playback skips to the next playlist item. For example, with
                            // itemIndex 3 in a home playlist of size 5, item 3 becomes current.
                            // With itemIndex 5 the bounds check fails and the generic path below
                            // runs instead.
                            if (playingFromHome && itemIndex != -1 && itemIndex < HarkPlayer.homePlayerPlaylist.size) {
                                HarkPlayer.currentHomePlayerPlaylistItem(itemIndex)
                                if (it.data.isNullOrEmpty()) {
                                    HarkPlayer.currentHomePlayerPlaylistItem(itemIndex)
                                    HarkPlayer.playNextItemFromHomePlaylist()
                                    return@observe
                                }
                            } else if (playingFromBookmark && itemIndex != -1
                                && itemIndex < HarkPlayer.bookmarkPlayerPlaylist.size
                            ) {
                                HarkPlayer.currentBookmarkPlayerPlaylistItem(itemIndex)
                                if (it.data.isNullOrEmpty()) {
                                    HarkPlayer.currentBookmarkPlayerPlaylistItem(itemIndex)
                                    HarkPlayer.playNextItemFromBookmarkPlaylist()
                                    return@observe
                                }
                            } else if (playingFromDownload && itemIndex != -1
                                && itemIndex < HarkPlayer.downloadedPlayerPlaylist.size
                            ) {
                                HarkPlayer.currentDownloadedPlayerPlaylistItem(itemIndex)
                                if (it.data.isNullOrEmpty()) {
                                    HarkPlayer.currentDownloadedPlayerPlaylistItem(itemIndex)
                                    HarkPlayer.playNextItemFromDownloadedPlaylist()
                                    return@observe
                                }
                            }
                            // When no playlist branch applies, an empty answer list simply ends
                            // the flow and leaves the player hidden.
                            if (it.data.isNullOrEmpty()) return@observe
                            val answerList = HarkClient.getAnswerListWithUpdatedAnswerWeeklyAndAlternate(
                                question,
                                it.data
                            )

                            // The player receives the adjusted list starting at index 0, together
                            // with the source flags and section name. The player fragment is shown
                            // only after this update.
                            HarkPlayer.updateAnswerList(
                                answerList as ArrayList<Answer>,
                                0,
                                question,
                                true,
                                playingFromHome,
                                playingFromBookmark,
                                homeSectionName,
                                playingFromDownload
                            )
                            BottomNavFragment.getBottomNavFragment()?.showPlayerFragment()
                        }
                        Status.LOADING -> {
                            getCustomProgressBar()?.showProgressBar()
                        }
                        Status.ERROR -> {
                            getCustomProgressBar()?.hideProgressBar()
                        }
                    }
                }
        }
    }

    /**
     * Public entry for opening a clip from an answer already in memory. No network call is made.
     */
    fun openClipDetailFromAnswer(ans: Answer) {
        val bundle = Bundle()
        bundle.putString("ANSWER", Gson().toJson(ans))
        navigateTo(this@BaseFragment, R.id.action_global_clipDetailFragment, bundle)
    }

    /**
     * Runs only when getBottomNavFragment exists and isCreateClipFromEpisodeNotConsumed is exactly
     * true. The flag is cleared before anything else, so a LiveData redelivery after view
     * recreation does not start a second flow. createClipFlowStarted is called before
     * getPlayingPodcast, so it also runs in the case where no podcast is playing and the method
     * returns.
     */
    private fun observeCreateClipEpisode(podcast: EpisodeDetail) {
        if (BottomNavFragment.getBottomNavFragment()?.isCreateClipFromEpisodeNotConsumed != true)
            return
        BottomNavFragment.getBottomNavFragment()?.isCreateClipFromEpisodeNotConsumed = false
        HarkPlayer.createClipFlowStarted()
        val intent = Intent(requireContext(), RangeSelectorActivity::class.java)
        val playingPodcast = getPlayingPodcast() ?: return
        val totalTime = playingPodcast.duration
        val createClipRequest = CreateClipRequest(playingPodcast, clipType = AnswerType.EPISODE_CLIP)
        val currentPlayingTime = HarkPlayer.updateTimeLiveData.value
        // Preselect a range around the current playback position when there is room for it
        var rangeStartTime = 0
        var rangeEndTime = totalTime
        // Positions are in milliseconds and the duration in seconds. For example, with a duration
        // of 1800 and a position of 600000, the position is 600 seconds, which is past 120 and
        // leaves 660 within 1800, so the range is 480 to 660. At 90 seconds the full range 0 to
        // 1800 is kept.
        if(currentPlayingTime != null && currentPlayingTime != 0L && (currentPlayingTime/1000 > 2*MINUTE)
            && (currentPlayingTime/1000+ MINUTE < totalTime)){
            rangeStartTime = (currentPlayingTime/1000 - 2*MINUTE).toInt()
            rangeEndTime = (currentPlayingTime/1000 + MINUTE).toInt()
        }
        intent.putExtra("total_time", totalTime)
        val createClipData = CreateClipData(createClipRequest, 0, 0,
            true, false, false, startTime = rangeStartTime,
            endTime = rangeEndTime, totalSecond = totalTime,
            zoomLevel = 0)
        intent.putExtra("create_clip_data", Gson().toJson(createClipData))
        // RangeSelectorActivity is started through the shared launcher, so its result code reaches
        // baseActivityResultHandling.
        activityResultLauncher.launch(intent)
    }

    /**
     * Episode playback uses the current episode and full-episode playback uses the podcast
     * attached to the current answer. Any other playing type yields null, which aborts clip
     * creation.
     */
    private fun getPlayingPodcast():EpisodeDetail? = when {
        HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying -> {
            HarkPlayer.currentEpisode!!
        }
        HarkPlayer.playingItemType == PlayingItemType.FullEpisodePlaying -> {
            HarkPlayer.currentAnswer?.customAttributes?.podcast!!
        }
        else -> null
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * launches must wait until after onCreate.
     */
    protected lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The three checks below are independent ifs, so one result is compared against each of them.
     * A result code of 200 with a question_obj extra sends the harklist-finished analytics event.
     */
    private fun baseActivityResultHandling(result: ActivityResult?) {
        Timber.i("onActivityResult called : resultCode: ${result?.resultCode}" )
        if(result != null && 200 == result.resultCode){
            Timber.i("onActivityResult called from BaseFragment" )
            val intent = result?.data
            if(intent != null && intent.hasExtra("question_obj")){
                val question = Gson().fromJson(
                        intent.getStringExtra("question_obj"),
                        Question::class.java
                    )
                Timber.i("onActivityResult called from BaseFragment question is : ${question.title}")
                if(question != null)
                AnalyticsUtility.harkItemTrackEvent("create_harklist_finished", question)
            }
        }
        // Either clip-flow result code shows the trimming success dialog only when
        // suggested_to_other is explicitly false. When the result has no data intent, the
        // comparison becomes null against false, and no dialog appears.
        if(result?.resultCode == CreateClipActivity.CREATE_CLIP_RESULT_CODE|| result?.resultCode == RangeSelectorActivity.RANGE_SELECTOR_REQUEST_CODE){
            if(result?.data?.getBooleanExtra("suggested_to_other",false)==false) {
                Utility.showDialogForSuccessClipTrimming(
                    requireContext(),
                    getString(R.string.note),
                    getString(R.string.clip_trimming_success_message)
                )
            }
        }

        // After a login result, the home, explore, episode and podcast refresh flags are set, and
        // each bookmark UI-update value is cleared with null.
        if(result?.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST){
            HarkClient.setRefreshHomeScreen(true)
            HarkClient.setUpdateExploreSearchTag(true)
            HarkClient.setRefreshMyEpisode(true)
            HarkClient.setRefreshMyPodcast(true)
            BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeHarklistForUiUpdate(null)
            BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeArticleForUiUpdate(null)
            BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeAnswerForUiUpdate(null)
            BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeEpisodeForUiUpdate(null)
        }
    }

    /**
     * A logged-out user is sent to login with the BookmarkEpisode reason, and the result returns
     * through the shared launcher. For a logged-in user, analytics records the episode with type
     * episode, the view model applies the change, and the bookmark screen is flagged for refresh.
     */
    fun bookmarkEpisode(baseViewModel: BaseViewModel, episodeDetail: EpisodeDetail, bookmark: Boolean){
        if(HarkClient.meUser != null){
            AnalyticsUtility.getEpisodeMapFromEpisodeDetail(episodeDetail).apply {
                this["type"] = "episode"
                if(bookmark){
                    AnalyticsUtility.trackEvent("bookmark_item",this)
                }else{
                    AnalyticsUtility.trackEvent("unbookmark_item",this)
                }
            }
            baseViewModel.bookmarkEpisode(episodeDetail, bookmark)
            HarkClient.setRefreshBookmarkScreen(true)
        }else{
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkEpisode)
        }
    }

    /**
     * When offline, only a toast is shown, and this check comes before the login check. Otherwise
     * the flow matches bookmarkEpisode, using the question id and the Harklist bookmark type.
     */
    fun bookmarkHarklist(baseViewModel: BaseViewModel, question: Question, bookmark: Boolean){
        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        }else if(HarkClient.meUser != null){
            AnalyticsUtility.getQuestionMapFromQuestion(question).apply {
                this["type"] = "question"
                if(bookmark){
                    AnalyticsUtility.trackEvent("bookmark_item",this)
                }else{
                    AnalyticsUtility.trackEvent("unbookmark_item",this)
                }
            }
            baseViewModel.bookmarkHarklistAndClip(question._id, bookmark, BaseViewModel.BookmarkIntType.Harklist)
            HarkClient.setRefreshBookmarkScreen(true)
        }else{
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkHarklist)
        }
    }

    /**
     * Same sequence as bookmarkHarklist: offline toast, then a login check, then analytics, the
     * view-model call and the refresh flag, using the answer id and the Clip type.
     */
    fun bookmarkClip(baseViewModel: BaseViewModel, answer: Answer, bookmark: Boolean){
        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        }else if(HarkClient.meUser != null){
            AnalyticsUtility.getAnswerMapFromAnswer(answer).apply {
                this["type"] = "answer"
                if(bookmark){
                    AnalyticsUtility.trackEvent("bookmark_item",this)
                }else{
                    AnalyticsUtility.trackEvent("unbookmark_item",this)
                }
            }
            baseViewModel.bookmarkHarklistAndClip(answer._id, bookmark, BaseViewModel.BookmarkIntType.Clip)
            HarkClient.setRefreshBookmarkScreen(true)
        }else{
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkClip)
        }
    }

    /**
     * Same sequence again for articles, with the article id, the Article type and the
     * BookmarkArticle login reason.
     */
    fun bookmarkArticle(baseViewModel: BaseViewModel, article: Article, bookmark: Boolean){
        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        }else if(HarkClient.meUser != null){
            AnalyticsUtility.getArticleMapFromArticle(article).apply {
                this["type"] = "article"
                if(bookmark){
                    AnalyticsUtility.trackEvent("bookmark_item",this)
                }else{
                    AnalyticsUtility.trackEvent("unbookmark_item",this)
                }
            }
            baseViewModel.bookmarkHarklistAndClip(article._id, bookmark, BaseViewModel.BookmarkIntType.Article)
            HarkClient.setRefreshBookmarkScreen(true)
        }else{
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkArticle)
        }
    }

    /**
     * Chapters are identified by chapterId rather than _id, and use the Chapter type and the
     * BookmarkChapter login reason.
     */
    fun bookmarkChapter(baseViewModel: BaseViewModel, chapter: Chapter, bookmark: Boolean){
        if(!Utility.isInternetAvailable(requireContext())){
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        }else if(HarkClient.meUser != null){
            AnalyticsUtility.getChapterMapFromChapter(chapter).apply {
                this["type"] = "chapter"
                if(bookmark){
                    AnalyticsUtility.trackEvent("bookmark_item",this)
                }else{
                    AnalyticsUtility.trackEvent("unbookmark_item",this)
                }
            }
            baseViewModel.bookmarkHarklistAndClip(chapter.chapterId, bookmark, BaseViewModel.BookmarkIntType.Chapter)
            HarkClient.setRefreshBookmarkScreen(true)
        }else{
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkChapter)
        }
    }

    /**
     * Toggles a harklist between downloaded and removed. The clip-count limit is checked first,
     * outside the coroutine. For example, 30 answers against a limit of 25 shows only the limit
     * dialog. Inside the coroutine, the order is login, then storage space, then start or remove.
     * A download is started only when the harklist is not downloaded, waiting or already
     * downloading.
     */
    fun downloadAndDeleteHarklist(
        question: Question,
        baseViewModel: BaseViewModel,
        downloadDeleteListener: DownloadHelper.DownloadDeleteListener
    ){
        if(question.answerCount >HarkClient.getHarklistMaxClipDownloadLimit()){
            Utility.showMessageDialog(
                requireContext(), getString(R.string.note),
                HarkClient.getHarklistMaxClipDownloadLimitMessage(),
                getString(R.string.ok)
            )
        }else{
            lifecycleScope.launch {
                if(!isLoggedInUser()){
                    Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.DownloadHarklist)
                }else if(!DownloadHelper.isSpaceAvailableForDownload()){
                    withContext(Dispatchers.Main){
                        Utility.storageWarningAlert(requireContext())
                    }
                }else if(!DownloadHelper.isHarklistDownloaded(question._id)
                    && !DownloadHelper.isHarklistDownloadInWaiting(question._id)
                    && !DownloadHelper.isHarklistDownloading(question._id)
                ){
                    // The loader is shown before the fetch. downloadQuestion hides it again when
                    // the question arrives or the fetch fails.
                    baseViewModel.baseLoaderState.value = LoaderState.SHOW_LOADING
                    baseViewModel.fetchQuestionToDownload(question._id)
                    baseViewModel.questionToDownloadLiveData.observe(viewLifecycleOwner,{
                        downloadQuestion(it, baseViewModel)
                    })
                }else{
                    DownloadHelper.removeHarklistDownload(requireContext(), question, lifecycleScope, downloadDeleteListener)
                }
            }
        }
    }

    /**
     * An event whose content comes back null from contentIfNotHandled is dropped. An error hides
     * the loader and shows the server message.
     */
    private fun downloadQuestion(
        stateEventData: StateEvent<Resource<Question?>>,
        baseViewModel: BaseViewModel
    ) {
        val questionData = stateEventData.contentIfNotHandled ?: return
        when(questionData.status){
            Status.LOADING -> {
                baseViewModel.baseLoaderState.value = LoaderState.SHOW_LOADING
            }
            Status.ERROR -> {
                baseViewModel.baseLoaderState.value = LoaderState.HIDE_LOADING
                Toast.makeText(requireContext(), questionData.message, Toast.LENGTH_SHORT).show()
            }
            Status.SUCCESS -> {
                baseViewModel.baseLoaderState.value = LoaderState.HIDE_LOADING
                questionData.data?.let { question ->
                    if(!question.recentAnswers.isNullOrEmpty()){
                        GlobalScope.launch(Dispatchers.IO) {
                            DownloadHelper.downloadHarklist(question.getDownloadableContainerItem())
                        }
                        BottomNavFragment.getBottomNavFragment()?.setUpdateDownloadScreenForUiUpdate(true)
                    }else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.harklist_can_not_be_downloaded),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Toggles a single item's download: login first, then start if the item is not downloaded,
     * downloading or waiting, otherwise remove. Every item type uses the DownloadArticle login
     * reason.
     */
    fun downloadAndDeleteChild(
        downloadableItem: DownloadableItem,
        downloadDeleteListener: DownloadHelper.DownloadDeleteListener
    ){
        lifecycleScope.launch {
            if(!isLoggedInUser()){
                Utility.startLoginActivity(requireContext(),activityResultLauncher, LoginReason.DownloadArticle)
            }else if(!DownloadHelper.isDownloaded(downloadableItem.id, downloadableItem.dataType)
                && !DownloadHelper.isDownloading(downloadableItem.id)
                && !DownloadHelper.isDownloadInWaiting(downloadableItem.id)
            ){
                GlobalScope.launch {
                    DownloadHelper.downloadChildItem(downloadableItem,this@BaseFragment)
                }
            }else{
                DownloadHelper.removeDownload(requireContext(), downloadableItem, lifecycleScope, downloadDeleteListener)
            }
        }
    }

    /**
     * Login state is read from HarkClient.meUser. Each download and bookmark helper checks it
     * before acting.
     */
    fun isLoggedInUser() = HarkClient.meUser!= null
}
