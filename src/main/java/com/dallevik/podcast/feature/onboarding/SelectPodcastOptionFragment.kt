/*
 * Lets the user choose how to start following podcasts: import from Spotify, pick them by hand,
 * import an OPML file, or skip. When HarkClient.getMeUser() returns null, a button first opens the
 * login screen through the single activityResultLauncher. onActivityResult then resumes the chosen
 * path using isOpmlClicked and the view model's isSkipPodcastClicked flag. A Spotify token from
 * SpotifyIntegrationActivity goes to the view model, whose LiveData results reach the observer
 * methods here. Those observers end by following the collected hrefs and tags or by opening the
 * interest tag screen, and a follow response finishes the host activity.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.SpotifyIntegrationActivity
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSelectPodcastOptionBinding
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin

class SelectPodcastOptionFragment : Fragment(), TopBarLayout.TopBarClickListener,
    ActivityResultCallback<ActivityResult> {
    companion object {
        /**
         * Passed to HarkAnalytics.screenChanged in onActivityCreated.
         */
        const val CURRENT_SCREEN_NAME = "Podcast Import"

        /**
         * Takes the part of the document id after the first colon, so "image:42" gives "42", and
         * looks up the MediaStore images row with that _ID to read its DATA column. A document id
         * with no colon throws at index 1, and a null cursor throws at the !!.
         */
        fun getRealPathFromURI_API19(context: Context, uri: Uri?): String {
            val wholeID: String = DocumentsContract.getDocumentId(uri)

            // Split at colon, use second item in the array
            val id = wholeID.split(":").toTypedArray()[1]
            var column = arrayOf(MediaStore.Images.Media.DATA)
            // where id is equal to
            val sel = MediaStore.Images.Media._ID + "=?"
            val cursor: Cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, sel, arrayOf(id), null
            )!!

            var filePath = ""
            val columnIndex: Int = cursor.getColumnIndex(column.get(0))

            // When no row matches, moveToFirst returns false and the method returns the empty
            // string it started with.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex)
            }
            cursor.close()
            return filePath
        }

        /**
         * Queries contentUri itself for the DATA column and returns the first row's value. The
         * finally block closes the cursor both on return and when a read throws; a null contentUri
         * or a null cursor throws at the !!.
         */
        fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {

            var cursor: Cursor? = null
            try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
                cursor!!.moveToFirst()
                val column_index = cursor.getColumnIndex(proj[0])
                return cursor.getString(column_index)
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null, so view
     * access has to happen after the view is inflated.
     */
    private var _binding: FragmentSelectPodcastOptionBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Read from the "tag_ids" argument in onCreate, and replaced by an empty list in
     * onActivityCreated when that argument is absent.
     */
    private var tagIds: ArrayList<Int>? = null
    /**
     * Fetched from Koin when the fragment is constructed. It holds the token, flags, hrefs and tag
     * ids that the click handlers, onActivityResult and the observers all read and write.
     */
    private val selectPodcastOptionViewModel: SelectPodcastOptionViewModel = getKoin().get()
    /**
     * One launcher serves both login and Spotify launches, so every result arrives in
     * onActivityResult and is told apart only by its result code.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Only the OPML button sets this to true, and the Spotify and skip buttons set it to false, so
     * the last of these buttons pressed decides where a login result leads.
     */
    private var isOpmlClicked = false


    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == SpotifyIntegrationActivity.SPOTIFY_RESULT_CODE) {
            val data: Intent? = result.data
            if (data != null) {
                val accessToken = data.getStringExtra("spotify_access_token")
                if (!accessToken.isNullOrBlank()) {
                    selectPodcastOptionViewModel.spotifyToken = accessToken
                    // Re-arms the observers so that the next Spotify success or failure delivered
                    // after this token is handled exactly once.
                    selectPodcastOptionViewModel.handleSpotifyPodcastResponse = false
                    // Because && binds tighter than ||, this reads as: host is
                    // ListenPodcastActivity and either no user, or a user with an empty tag set. A
                    // ListenPodcastActivity host with a user and non-empty tags misses this branch
                    // but still fetches at the final else. Only a different host with no user goes
                    // to login.
                    if (activity is ListenPodcastActivity && (HarkClient.getMeUser() != null && (HarkClient.getTagSet()?.isEmpty() == true) || HarkClient.getMeUser() == null)) {
                        selectPodcastOptionViewModel.getSpotifyPodcastFromToken()
                    } else if (HarkClient.getMeUser() == null) {
                        // The login result comes back here with both flags as the Spotify button
                        // left them, so the final else calls getSpotifyToken again.
                        Utility.startLoginActivity(
                            requireContext(),
                            activityResultLauncher,
                            LoginReason.UpdateInterest
                        )
                    } else {
                        selectPodcastOptionViewModel.getSpotifyPodcastFromToken()
                    }
                }
            }
        }
        // Result code 500 resumes the flow according to isOpmlClicked, then isSkipPodcastClicked.
        // The latter is true after the skip button and false after the Spotify button.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            if (isOpmlClicked) {
                isOpmlClicked = false
                // The flag is cleared first so a later login result does not open the OPML screen
                // again.
                navigateTo(R.id.action_selectPodcastOptionFragment_to_importOpmlFragment)
            } else if (selectPodcastOptionViewModel.isSkipPodcastClicked) {
                selectPodcastOptionViewModel.followTagsAndPodcasts(
                    selectPodcastOptionViewModel.selectedHrefList,
                    selectPodcastOptionViewModel.tagsIds
                )
            } else
                getSpotifyToken()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tagIds = it.getIntegerArrayList("tag_ids")
        }
        // registerForActivityResult has to be called before the fragment is started. Registering
        // in onCreate meets that rule and gives the click handlers a launcher they can use.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPodcastOptionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        // The skip button is offered only outside ListenPodcastActivity; inside it, the back
        // button finishes the activity instead.
        if (activity !is ListenPodcastActivity) {
            binding.topbarLayout.setRightButtonText(getString(R.string.skip))
            binding.topbarLayout.setRightButtonVisibility(true)
            binding.topbarLayout.setRightButtonBackgroundColor(R.color.background_color)
            binding.topbarLayout.setRightButtonTextColor(R.color.black2)
        } else {
            binding.topbarLayout.setRightButtonVisibility(false)
        }

        // With from_settings set, only the OPML option is shown. A missing extra or a null
        // activity falls to the else branch, which shows the hand-pick option and its label.
        if (activity?.intent?.getBooleanExtra("from_settings", false) == true) {
            binding.btnMyOwn.setViewVisibility(false)
            binding.tvChoose.setViewVisibility(false)
            binding.btnOpml.setViewVisibility(true)
        } else {
            binding.btnMyOwn.setViewVisibility(true)
            binding.tvChoose.setViewVisibility(true)
            binding.btnOpml.setViewVisibility(false)
        }
        binding.topbarLayout.removeTopPadding()
        binding.topbarLayout.setListener(this)

        // These observers are tied to the view lifecycle, so the binding is touched only while a
        // view exists.
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.loaderState,
            ::loaderStateObserve
        )
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.spotifyPodcastLiveData,
            ::observeSpotifyPodcast
        )
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.spotifyPodcastFailureLiveData,
            ::observeSpotifyFailurePodcast
        )
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.followTagsAndPodcastLiveData,
            ::observeFollowTagsAndPodcast
        )

        // Defaulting to an empty list means the !! below cannot fail and the view model always
        // gets a list.
        if (tagIds == null)
            tagIds = ArrayList()
        selectPodcastOptionViewModel.tagsIds = tagIds!!
        binding.btnImportSpotify.setOnClickListener {
            AnalyticsUtility.trackEvent(
                "import_from_spotify_btn_clicked",
                AnalyticsMap.addDataInMap(mapOf())
            )
            // Clearing both flags makes a login started from this click resume at getSpotifyToken.
            selectPodcastOptionViewModel.isSkipPodcastClicked = false
            isOpmlClicked = false
            if (HarkClient.getMeUser() != null) {
                getSpotifyToken()
            } else {
                Utility.startLoginActivity(
                    requireContext(),
                    activityResultLauncher,
                    LoginReason.UpdateInterest
                )
            }
        }
        binding.btnMyOwn.setOnClickListener {
            AnalyticsUtility.trackEvent(
                "self_select_podcasts_btn_clicked",
                AnalyticsMap.addDataInMap(mapOf())
            )
            // Starts manual selection from an empty href list and forwards this fragment's
            // arguments, including tag_ids, to the next screen.
            selectPodcastOptionViewModel.selectedHrefList = arrayListOf()
            navigateTo(
                R.id.action_selectPodcastOptionFragment_to_listenPodcastFragment,
                arguments
            )
        }
        binding.btnOpml.setOnClickListener {
            AnalyticsUtility.trackEvent(
                "import_from_opml_btn_clicked",
                AnalyticsMap.addDataInMap(mapOf())
            )
            // Set before the login check so that, after logging in, onActivityResult opens the
            // OPML screen.
            isOpmlClicked = true
            if (HarkClient.getMeUser() != null) {
                navigateTo(R.id.action_selectPodcastOptionFragment_to_importOpmlFragment)
            } else {
                Utility.startLoginActivity(
                    requireContext(),
                    activityResultLauncher,
                    LoginReason.UpdateInterest
                )
            }
        }
    }

    /**
     * SpotifyIntegrationActivity reports back with SPOTIFY_RESULT_CODE and the
     * "spotify_access_token" extra, which onActivityResult reads.
     */
    private fun getSpotifyToken() {
        val requestIntent = Intent(requireContext(), SpotifyIntegrationActivity::class.java)
        activityResultLauncher.launch(requestIntent)
    }

    override fun onBackClick() {
        if (activity is ListenPodcastActivity)
            requireActivity().finish()
        else
            findNavController().popBackStack()
    }

    /**
     * Skip button: it follows the current hrefs and tag ids right away, or first logs in and then
     * follows through the isSkipPodcastClicked branch of onActivityResult.
     */
    override fun onRightButtonClick() {
        super.onRightButtonClick()
        selectPodcastOptionViewModel.isSkipPodcastClicked = true
        isOpmlClicked = false
        if (HarkClient.getMeUser() == null) {
            // The token is cleared before login so none from an earlier import stays in the view
            // model on the skip path.
            selectPodcastOptionViewModel.spotifyToken = ""
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.UpdateInterest
            )
        } else
            selectPodcastOptionViewModel.followTagsAndPodcasts(
                selectPodcastOptionViewModel.selectedHrefList,
                selectPodcastOptionViewModel.tagsIds
            )
    }

    //region -> Observers

    fun loaderStateObserve(state: LoaderState) {
        // Only show and hide change the progress bar; every other state leaves it as it is.
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.setViewVisibility(true)
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.setViewVisibility(false)
            }
            else -> {
            }
        }
    }

    /**
     * Runs at most once per token because of the handleSpotifyPodcastResponse guard. The error
     * message is logged and onboarding still goes on with the current hrefs and tag ids.
     */
    fun observeSpotifyFailurePodcast(message: String) {
        if (!selectPodcastOptionViewModel.handleSpotifyPodcastResponse) {
            selectPodcastOptionViewModel.handleSpotifyPodcastResponse = true
            AnalyticsUtility.trackEvent(
                "import_podcast_error",
                AnalyticsMap.addDataInMap(mapOf("podcast_import_error_description" to message))
            )
            selectPodcastOptionViewModel.followTagsAndPodcasts(
                selectPodcastOptionViewModel.selectedHrefList,
                selectPodcastOptionViewModel.tagsIds
            )
        }
    }

    /**
     * Guarded like the failure observer, so a value delivered again after handling is ignored. A
     * null or empty podcast list leaves selectedHrefList unchanged and logs no success event.
     */
    fun observeSpotifyPodcast(spotifyPodcastResponse: SpotifyPodcastResponse) {
        if (!selectPodcastOptionViewModel.handleSpotifyPodcastResponse) {
            selectPodcastOptionViewModel.handleSpotifyPodcastResponse = true
            if (!spotifyPodcastResponse.podcasts.isNullOrEmpty()) {
                val selectedHrefList = arrayListOf<String>()
                val spotifyList = arrayListOf<String>()
                spotifyPodcastResponse.podcasts?.forEach {
                    selectedHrefList.add(it.href)
                    // A null title is recorded as "", so the title list always has as many entries
                    // as the href list.
                    spotifyList.add(it.title ?: "")
                }
                selectPodcastOptionViewModel.selectedHrefList = selectedHrefList
                // When opened from settings, the imported hrefs are passed to
                // HarkClient.addMoreSubscribePodcastList at once. The toast uses the application
                // context rather than this fragment.
                if (activity?.intent?.getBooleanExtra("from_settings", false) == true) {
                    HarkClient.addMoreSubscribePodcastList(selectedHrefList)
                    Toast.makeText(
                        HarkApplication.harkAppContext,
                        getString(R.string.imported_spotify_podcast),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // For example, three imported podcasts give imported_podcasts with three titles
                // and imported_podcast_count 3.
                val map = hashMapOf<String, Any>()
                map["imported_podcasts"] = spotifyList
                map["imported_podcast_count"] = spotifyList.size
                AnalyticsUtility.trackEvent(
                    "import_from_spotify_success",
                    AnalyticsMap.addDataInMap(map)
                )
            }
            // A user with no tags inside ListenPodcastActivity is sent to pick interest tags
            // before anything is followed.
            if (activity is ListenPodcastActivity && HarkClient.getMeUser() != null && HarkClient.getTagSet()
                    ?.isEmpty() == true
            ) {
                // Comparing to false means a missing intent gives null, fails the test and falls
                // through to the follow call below.
                if (activity?.intent?.getBooleanExtra("from_settings", false) == false) {
                    val args = Bundle()
                    args.putStringArrayList(
                        "podcasts_href",
                        selectPodcastOptionViewModel.selectedHrefList
                    )
                    navigateTo(
                        R.id.action_selectPodcastOptionFragment_to_interestTagFragment,
                        args
                    )
                    // Returning here skips the follow call; the interest tag screen receives the
                    // hrefs under "podcasts_href".
                    return
                }
            }
            selectPodcastOptionViewModel.followTagsAndPodcasts(
                selectPodcastOptionViewModel.selectedHrefList,
                selectPodcastOptionViewModel.tagsIds
            )
        }
    }

    /**
     * The response text is not used: any delivery sets result code 310 on the host activity and
     * finishes it.
     */
    fun observeFollowTagsAndPodcast(response: String) {
        activity?.setResult(310)
        activity?.finish()
    }

    //endregion

}
