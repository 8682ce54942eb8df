/*
 * Drives the login, sign-up and onboarding screens. Each auth call takes a LiveData of Resource
 * from UserRepository, adds it as a source of loaderState, and turns its LOADING, SUCCESS and
 * ERROR states into loader visibility plus the result LiveData the screens observe. A successful
 * email login, email sign-up or Google sign-up leads into checkCookies, which validates the
 * session, clears downloads when the user changes, pushes a UserIdentity into HarkClient and
 * analytics, and emits on cookiesResponseLiveData. callUserRequiredApis then loads relations,
 * podcasts, bookmarks and followed tags in parallel into HarkClient's shared state.
 */
package com.dallevik.podcast.feature

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.requests.UserIdentity
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Relation
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.responses.getId
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.networkmodule.network.sharedpref.SignInMethod
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** ViewModel class for Login/SignUp/Onboarding module **/
class UserRegLoginViewModel(
    internal val userRepository: UserRepository,
    internal val detailRepository: DetailRepository
) : ViewModel() {

    /**
     * Data collected across the registration pages
     **/
    var username = ""
    var signUpEmail = ""
    var signUpPassword = ""
    /**
     * This stays null until setHrefList is called.
     */
    // JVM setter names apart from setHrefList/setTagList below, which set the same lists.
    @set:JvmName("assignHrefList")
    var hrefList: ArrayList<String>? = null
    @set:JvmName("assignTagList")
    var tagList: ArrayList<Int>? = null

    /**
     * Observable state for the registration and login screens
     **/
    private val _launchingDoneLiveData = MutableLiveData<Boolean>()
    /**
     * Read-only view, written only by isOnLaunchingRegDone and launchingRegDone.
     */
    val launchingDoneLiveData: LiveData<Boolean> = _launchingDoneLiveData

    /**
     * Receives the Creator from a successful doLogin that carries data.
     */
    private val _userDataLiveData = MutableLiveData<Creator>()
    val userDataLiveData: LiveData<Creator> = _userDataLiveData

    /**
     * Receives the Creator from a successful doSignUp that carries data.
     */
    private val _userSignUpLiveData = MutableLiveData<Creator>()
    val userSignUpLiveData: LiveData<Creator> = _userSignUpLiveData

    private val _suggestedUsernameLiveData = MutableLiveData<SuggestedUserName>()
    val suggestedUsernameLiveData: LiveData<SuggestedUserName> = _suggestedUsernameLiveData

    /**
     * Internal rather than private, so code in the same module can also write it. On success it
     * carries the validated UserResponse; on error it carries the message and any partial data.
     */
    internal val _cookiesResponseLiveData = MutableLiveData<Resource<UserResponse>>()
    val cookiesResponseLiveData: LiveData<Resource<UserResponse>> =
        _cookiesResponseLiveData

    /**
     * Fed by doGoogleSignUp and doSignUp, each with its own fallback text when the error has no
     * message.
     */
    private val _signUpFailedLiveData = MutableLiveData<StateEvent<String>>()
    val signUpFailedLiveData: LiveData<StateEvent<String>> = _signUpFailedLiveData

    /**
     * Fed only by doLogin errors.
     */
    private val _signInFailedLiveData = MutableLiveData<String>()
    val signInFailedLiveData: LiveData<String> = _signInFailedLiveData

    /**
     * Every network call in this class adds its LiveData as a source here. A MediatorLiveData only
     * observes its sources while it has an active observer, so none of the when-blocks below run
     * unless a screen observes loaderState.
     */
    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()

    fun isOnboardingDone(): Boolean {
        return userRepository.isOnbardingDone()
    }

    fun onBoardingDone() {
        userRepository.setOnboardingDone(true)
    }

    /**
     * Despite its name, this returns nothing: it pushes the stored flag into
     * _launchingDoneLiveData with setValue, so it must be called on the main thread.
     */
    fun isOnLaunchingRegDone() {
        _launchingDoneLiveData.value = userRepository.isLaunchingRegDone()
    }

    /**
     * Synchronous counterpart of isOnLaunchingRegDone for callers that need the flag immediately.
     */
    fun getOnLaunchingRegDone(): Boolean {
        return userRepository.isLaunchingRegDone()
    }

    /**
     * The flag is persisted first and then emitted, so observers react without having to query the
     * repository again.
     */
    fun launchingRegDone() {
        userRepository.setLaunchingRegDone(true)
        _launchingDoneLiveData.value = true
    }

    fun doLogin(email: String, password: String) {
        val loginLiveData: LiveData<Resource<Creator>> = userRepository.doLogin(email, password)
        loaderState.addSource(loginLiveData) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // A SUCCESS with null data hides the loader but neither emits user data nor
                    // validates cookies.
                    it.data?.let { data ->
                        _userDataLiveData.value = data
                        // A null isNew counts as an existing user, so checkCookies records a
                        // "login" event rather than "sign_up".
                        checkCookies(data.isNew ?: false, SignInMethod.EMAIL)
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _signInFailedLiveData.value = it.message ?: "Sorry, we're having trouble! Please try again."
                    Timber.i("Error in api " + it.message)
                }
                else -> {}

            }
        }
    }

    /**
     * These update calls hand the repository LiveData straight to the caller, which must observe
     * it itself. They do not touch loaderState.
     */
    fun updateUserName(username: String): LiveData<Resource<Any>> {
        return userRepository.updateUserName(username)
    }

    fun updateUserDescription(description: String): LiveData<Resource<Any>> {
        return userRepository.updateUserDescription(description)
    }

    fun updateDisplayName(uid: String, username: String): LiveData<Resource<Creator>> {
        return userRepository.updateDisplayName(uid, username)
    }

    /**
     * With no arguments this counts as a Google sign-up: signup is true and type is GOOGLE.
     * fromSplash set to true skips clearing play progress and sending analytics, so a session
     * restored at startup is not logged as a new login.
     */
    fun checkCookies(signup: Boolean = true, type: SignInMethod? = SignInMethod.GOOGLE, fromSplash: Boolean = false) {
        val cookieResponse: LiveData<Resource<UserResponse>> =
            userRepository.validateCookies("1.8.51")
        loaderState.addSource(cookieResponse) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    // The success work runs in a viewModelScope coroutine, so the LiveData updates
                    // inside it use postValue.
                    viewModelScope.launch {
                        loaderState.postValue(LoaderState.HIDE_LOADING)
                        // send user identity
                        it.data?.uid?.let { _ ->
                            // A different user than last time: drop the previous user's downloads
                            if (SharedPreferenceData.getString("last_logged_in_uid") != it.data?.uid) {
                                // Example: if the stored uid is "a" and the new response carries
                                // "b", all downloaded episodes and harklists are removed. The same
                                // uid keeps them.
                                DownloadHelper.removeAllDownloadedEpisodes()
                                DownloadHelper.removeAllDownloadedHarklist()
                            }
                            // Stored after the comparison, so the next validation compares against
                            // this user.
                            SharedPreferenceData.setData("last_logged_in_uid", it.data?.uid!!)
                            sendUserIdentity(it.data)
                        }
                        // Runs whether or not the response has a uid.
                        Utility.subscribeLoggedIn()
                        // The episode list is cached before the success is posted, so observers
                        // reacting to cookiesResponseLiveData find it filled.
                        HarkClient.setCachedEpisodeList(detailRepository.fetchMyEpisode(0, 15))
                        _cookiesResponseLiveData.postValue(Resource.success(it.data))
                        if (!fromSplash) {
                            Timber.i("Login or signup for clearEpisodeProgress")
                            HarkClient.clearPlayProgress()
                            // The method string comes from getSignUpMethodFromSignInType, so a
                            // null type is reported as "emailLogin".
                            val addDataInMap = mapOf("sign_up_method" to getSignUpMethodFromSignInType(type))
                            if (signup) {
                                HarkAnalytics.trackEvent(
                                    "sign_up", AnalyticsMap.addDataInMap(addDataInMap)
                                )
                            } else {
                                HarkAnalytics.trackEvent(
                                    "login", AnalyticsMap.addDataInMap(addDataInMap)
                                )
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    Timber.i("Error in api " + it.message)
                    // toString on a null message gives the text "null", which becomes the error
                    // message.
                    _cookiesResponseLiveData.value = Resource.error(it.message.toString(), it.data)
                    // The non-logged-in subscription is only switched here, on failure.
                    Utility.subscribeNonLoggedIn()
                }
                else -> {}

            }
        }
    }

    /**
     * Builds the identity from whatever subscribed podcasts and followed tags HarkClient holds at
     * call time. That is why callUserRequiredApis calls it again once those lists are loaded. A
     * null response does nothing.
     */
    private fun sendUserIdentity(it: UserResponse?) {
        it?.let {
            val podcastArrayList = ArrayList<String>()
            val interestArrayList = ArrayList<String>()
            val tagIdList = ArrayList<Int>()
            HarkClient.getSubscribedPodcastList()?.let {
                for (item in it) {
                    // Uses the title, else the name, else an empty string, so the list has one
                    // entry per subscribed podcast.
                    podcastArrayList.add(item.title ?: item.name ?: "")
                }
            }
            HarkClient.getFollowedTagListForAnalytics()?.let {
                for (item in it) {
                    // Ids and names are added together, so tagIdList and interestArrayList stay
                    // index-aligned.
                    tagIdList.add(item._id)
                    interestArrayList.add(item.name)
                }
            }
            val userIdentity = UserIdentity(
                userMId = it.getId(),
                uid = it.uid ?: "",
                email = it.email ?: "",
                userName = it.name ?: "",
                contributor = it.isContributor ?: false,
                joiningType = it.memberJoiningType ?: "",
                joiningCode = it.memberJoiningCode ?: "",
                homeUiVersion = HarkClient.getHomeUiVersion(),
                subscribedPodcasts = podcastArrayList,
                followedTagIds = tagIdList,
                followedTagNames = interestArrayList
            )
            HarkClient.setUserIdentity(userIdentity)
            // Tracks the identity read back from HarkClient rather than the local object.
            HarkAnalytics.trackUser(HarkClient.getUserIdentity())
        }
    }

    /**
     * Any method other than GOOGLE or APPLE, including null, maps to "emailLogin".
     */
    private fun getSignUpMethodFromSignInType(type: SignInMethod?) = when (type) {
        SignInMethod.GOOGLE -> {
            "googleLogin"
        }
        SignInMethod.EMAIL -> {
            "emailLogin"
        }
        SignInMethod.APPLE -> {
            "appleLogin"
        }
        else -> {
            "emailLogin"
        }
    }

    /**
     * Apple variant of checkCookies. It runs without a coroutine and skips the download reset, the
     * cached episode list, the logged-in subscription and the play-progress clear. Analytics are
     * always sent on success, as sign_up when isNew is true and as login otherwise.
     */
    fun checkCookiesFromApple(isNew: Boolean) {
        val cookieResponse: LiveData<Resource<UserResponse>> =
            userRepository.validateCookies("1.8.51")
        loaderState.addSource(cookieResponse) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Emitted before the identity is sent, unlike checkCookies, which sends the
                    // identity first.
                    _cookiesResponseLiveData.value = Resource.success(it.data)
                    if (it.data?.uid != null) {
                        sendUserIdentity(it.data)
                    }
                    val addDataInMap = mapOf("sign_up_method" to "appleLogin")
                    if (isNew) {
                        HarkAnalytics.trackEvent(
                            "sign_up", AnalyticsMap.addDataInMap(addDataInMap)
                        )
                    } else {
                        HarkAnalytics.trackEvent(
                            "login", AnalyticsMap.addDataInMap(addDataInMap)
                        )
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    Timber.i("Error in api " + it.message)
                    _cookiesResponseLiveData.value = Resource.error(it.message.toString(), it.data)
                }
                else -> {}

            }
        }
    }

    /**
     * On success only isNew is forwarded. The returned Creator is not published, and errors go to
     * _signUpFailedLiveData rather than _signInFailedLiveData.
     */
    fun doGoogleSignUp(token: String) {
        val signUpLiveData: LiveData<Resource<Creator>> = userRepository.doGoogleSignUp(token)
        loaderState.addSource(signUpLiveData) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // A missing isNew or a missing data value becomes false, so the event is
                    // logged as a login.
                    val isNew = it.data?.isNew ?: false
                    checkCookies(isNew, SignInMethod.GOOGLE)
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _signUpFailedLiveData.value = StateEvent(it.message ?: "SignUp Failed")
                    Timber.i("Error in api " + it.message)
                }
                else -> {}

            }
        }
    }

    /**
     * memberJoiningCode may be null and is passed through unchanged.
     */
    fun doSignUp(name: String, email: String, password: String, memberJoiningType: String, memberJoiningCode: String?) {
        val signUpLiveData: LiveData<Resource<Creator>> = userRepository.doSignUp(
            name, email, password, memberJoiningType, memberJoiningCode
        )
        loaderState.addSource(signUpLiveData) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let { data ->
                        _userSignUpLiveData.value = data
                        // Always reported as an email sign-up, whatever the response says about
                        // isNew.
                        checkCookies(true, SignInMethod.EMAIL)
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _signUpFailedLiveData.value = StateEvent(it.message ?: "SignUp failed")
                    Timber.i("Error in api " + it.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the name before the request is made. The result is only returned, not posted to
     * suggestedUsernameLiveData.
     */
    fun checkUsername(username: String): LiveData<Resource<SuggestedUserName>> {
        this.username = username
        return userRepository.checkUsernameAvailbility(username)
    }

    /**
     * The outcome only affects the loader and the log; no result is exposed to the screen.
     */
    fun uploadImage(uri: Uri, path: String) {
        val uploadImageLiveData: LiveData<Resource<Any>> = userRepository.uploadProfileImage(uri, path)
        loaderState.addSource(uploadImageLiveData) {
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    Timber.i("Upload image success")
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    Timber.i("upload image fail: error in api " + it.message)
                }
                else -> {}
            }
        }
    }

    fun updateUserDataInPref(meUser: UserResponse) {
        userRepository.updateUserDataInPref(meUser)
    }

    /**
     * Assigns the same property that the hrefList setter does, under a separate JVM name.
     */
    fun setHrefList(hrefList: ArrayList<String>) {
        this.hrefList = hrefList
    }

    fun setTagList(tags: ArrayList<Int>) {
        this.tagList = tags
    }

    /**
     * Starts four requests concurrently on the IO dispatcher. They are awaited in a fixed order,
     * but the total wait is set by the slowest one.
     */
    fun callUserRequiredApis(userResponse: UserResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            val followedPodcastIdListFromRelationsDeferred = async {
                userRepository.getUserRelationsFromCoroutine(userResponse.uid)
            }
            val followedPodcastListDeferred = async {
                userRepository.getUserPodcastFromCoroutine(0, Int.MAX_VALUE)
            }
            val bookmarkedIdsDeferred = async {
                userRepository.getBookmarkIdListFromCoroutine()
            }
            val followedTagDeferred = async {
                userRepository.getFollowedTagFromCoroutine(userResponse.uid)
            }

            val relationResponseResource = followedPodcastIdListFromRelationsDeferred.await()
            val userPodcastResponseResource = followedPodcastListDeferred.await()
            val followedTagResource = followedTagDeferred.await()
            val bookmarkResponseResource = bookmarkedIdsDeferred.await()

            // Relations are applied only when data is present, so on failure HarkClient keeps its
            // previous relations.
            if (relationResponseResource.data != null) {
                HarkClient.setDataFromRelations(relationResponseResource.data as ArrayList<Relation>)
            }

            // For each bookmark category, a null or empty list installs an empty collection, so
            // bookmarks held by HarkClient are replaced rather than merged.
            if (bookmarkResponseResource.data != null) {
                bookmarkResponseResource.data?.let {
                    if (it.questions?.isNotEmpty() == true) {
                        HarkClient.setBookmarkedHarklists(it.questions!!)
                    } else HarkClient.setBookmarkedHarklists(emptyList())

                    if (it.answers?.isNotEmpty() == true) {
                        HarkClient.setBookmarkedClips(it.answers!!)
                    } else HarkClient.setBookmarkedClips(emptyList())

                    if (it.episodes?.isNotEmpty() == true) {
                        // Episodes go into a HashSet, so duplicate entries collapse into one.
                        HarkClient.setBookmarkedEpisodeSet(HashSet(it.episodes!!))
                    } else HarkClient.setBookmarkedEpisodeSet(HashSet())

                    if (it.articles?.isNotEmpty() == true) {
                        HarkClient.setBookmarkedArticles(it.articles!!)
                    } else HarkClient.setBookmarkedArticles(emptyList())
                }
            }

            // Tags and podcasts are applied only when both requests returned data. If either
            // fails, both HarkClient lists stay unchanged and the identity is not resent.
            if (followedTagResource.data != null && userPodcastResponseResource.data != null) {
                HarkClient.setFollowedTagList(followedTagResource.data as ArrayList<TagItem>)
                HarkClient.setSubscribePodcastList(userPodcastResponseResource.data as ArrayList<EpisodeDetail>)
                HarkClient.setPodcastNotifiedList(userPodcastResponseResource.data)
                sendUserIdentity(userResponse)
            }
            // Set even when some requests failed, so it marks that the attempt finished, not that
            // it succeeded.
            HarkClient.setGotInitialApisResponse(true)
            //Updating UI with latest bookmark data
            withContext(Dispatchers.Main) {
                BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeHarklistForUiUpdate(null)
                BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeArticleForUiUpdate(null)
                BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeAnswerForUiUpdate(null)
                BottomNavFragment.getBottomNavFragment()?.setBookmarkLikeEpisodeForUiUpdate(null)
            }
        }
    }

}
