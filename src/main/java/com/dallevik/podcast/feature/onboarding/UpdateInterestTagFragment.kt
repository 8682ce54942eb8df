/*
 * Lets a user edit their interest tags in a list, enables Done only once at least three tags are
 * selected, and saves the choice through InterestTagViewModel. onViewCreated sets up the list,
 * preselects the stored tag ids when a user is logged in, asks the view model for tags and
 * observes its loader, selection and update LiveData. Tag taps go to the view model, which emits a
 * new selection list that redraws the list and the Done button. Done logs an analytics event, then
 * either starts the update or opens login, whose result comes back to onActivityResult to retry.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentInterestTagBSBinding
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin

class UpdateInterestTagFragment : Fragment(), TopBarLayout.TopBarClickListener,
    TagItemHolder.OnTagItemClickListener,
    ActivityResultCallback<ActivityResult> {
    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires;
     * unfollowOrLogin uses it to open the login screen.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Built in setupRecyclerView; the safe calls skip it while it is still null.
     */
    private var controller: TagSelectionController? = null
    /**
     * Fetched from Koin when the fragment is constructed; holds the selected tag ids and the
     * LiveData observed below.
     */
    private val interestTagViewModel: InterestTagViewModel = getKoin().get()
    private var _binding: FragmentInterestTagBSBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * Any other result code is ignored, so nothing is saved and the screen stays open.
     */
    override fun onActivityResult(result: ActivityResult) {
        // The login screen returns 500 when the update should be retried
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            // If a user is now logged in this starts the update; if not, login opens again.
            unfollowOrLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                this
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInterestTagBSBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing activity or a missing extra both fall back to false, which gives the
        // back-arrow layout.
        val showAsBottomSheet =
            activity?.intent?.getBooleanExtra("showing_as_bottom_sheet", false) ?: false
        // Either the cross or the back arrow is shown, and both lead to activity.onBackPressed
        // through the listener callbacks.
        if (showAsBottomSheet) {
            binding.topBarLayout.setBackVisibility(false)
            binding.topBarLayout.setCrossVisibility(true)
        } else {
            binding.topBarLayout.setBackVisibility(true)
            binding.topBarLayout.setCrossVisibility(false)
        }
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.removeTopPadding()
        binding.topBarLayout.setListener(this)
        binding.topBarLayout.setTopbarTitleText(getString(R.string.edit_your_interests_camel_case))
        // Runs before the observers are attached, so the controller exists when the first
        // selection list arrives.
        setupRecyclerView()
        if (HarkClient.getMeUser() != null) {
            // Stored tags are strings, and entries that are not numbers are dropped, e.g.
            // ["4","x","9"] gives [4, 9].
            val tagIds = HarkClient.getTagSet().mapNotNull { it.toIntOrNull() }
            interestTagViewModel.setSelectedTagsIds(tagIds)
        }
        interestTagViewModel.getInterestTag()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        observe(viewLifecycleOwner, interestTagViewModel.loaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            interestTagViewModel.tagSelectionStateLiveData, ::observeTagSelectionListState
        )
        observe(
            viewLifecycleOwner,
            interestTagViewModel.updateTagLiveData, ::observeUpdateTagResponse
        )
        binding.btnDone.setOnClickListener {
            val selectesTagIds: ArrayList<Int> = ArrayList()
            val selectesTagNames: ArrayList<String> = ArrayList()
            // Walks the full tag list and keeps the selected ones, so ids and names stay paired in
            // the same order; if finalTagLiveData holds null, both lists stay empty.
            interestTagViewModel.finalTagLiveData.value?.forEach {
                if (interestTagViewModel.selectedTagsIds.contains(it._id)) {
                    selectesTagIds.add(it._id)
                    selectesTagNames.add(it.name)
                }
            }
            val map = HashMap<String, Any>()
            map["tag_ids"] = selectesTagIds
            map["tag_names"] = selectesTagNames
            HarkAnalytics.trackEvent(
                "tag_selection_continue_btn_clicked",
                AnalyticsMap.addDataInMap(map)
            )
            // Runs after the event is tracked, whatever the later save result is.
            unfollowOrLogin()
        }
    }

    private fun unfollowOrLogin() {
        if (HarkClient.getMeUser() != null) {
            interestTagViewModel.unfollowTag()
        } else {
            Utility.startLoginActivity(
                context = requireContext(),
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.UpdateInterest
            )
        }
    }

    /**
     * A response equal to successResponse stores the selected ids, flags explore search and home
     * for refresh, sets REQUEST_UPDATE_TAG as the activity result and leaves; any other string is
     * shown as the error text.
     */
    private fun observeUpdateTagResponse(response: String) {
        if (interestTagViewModel.successResponse == response) {
            HarkClient.setFollowedTagListInt(interestTagViewModel.selectedTagsIds)
            HarkClient.setUpdateExploreSearchTag(true)
            val mIntent = Intent()
            // The result is set before onBackPressed so the caller can see the update.
            activity?.setResult(UpdateInterestTagActivity.REQUEST_UPDATE_TAG, mIntent)
            HarkClient.setRefreshHomeScreen(true)
            activity?.onBackPressed()
        } else {
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                response,
                getString(R.string.ok)
            )
        }
    }

    private fun observeTagSelectionListState(tagSelectionList: ArrayList<TagSelectionItem>) {
        // Drops emissions that arrive while there is no view, because binding would throw.
        if (view === null) return
        controller?.setTagSelectionList(tagSelectionList)
        // The threshold is three selected ids: with 2 the button is disabled with the
        // disableButton tint, and with 3 it is enabled with the black2 tint.
        if (interestTagViewModel.selectedTagsIds.size >= 3) {
            binding.btnDone.isEnabled = true
            binding.btnDone.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black2
                    )
                )
        } else {
            binding.btnDone.isEnabled = false
            binding.btnDone.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.disableButton
                    )
                )
        }
    }

    private fun setupRecyclerView() {
        // The fragment is the click listener, so parent and child tag taps reach onParentTagClick
        // and onChildTagClick.
        controller = TagSelectionController(requireContext()).apply {
            tagItemSelectListener = this@UpdateInterestTagFragment
        }
        binding.epoxyRecyclerView.setItemSpacingDp(0)
        binding.epoxyRecyclerView.adapter = controller?.adapter
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // The custom divider replaces the default drawable only when the resource resolves.
        AppCompatResources.getDrawable(requireContext(), R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.epoxyRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun loaderStateObserve(loaderState: LoaderState) {
        // Any other loader state leaves the progress bar as it is.
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }

            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }

            else -> {}
        }
    }


    override fun onCrossClick() {
        activity?.onBackPressed()
    }

    override fun onChildTagClick(tagItem: TagItem, isTagCEnabled: Boolean) {
        interestTagViewModel.addAndRemoveInSelectedList(tagItem, isTagCEnabled)
    }

    override fun onParentTagClick(tagItem: TagItem, isTagCEnabled: Boolean) {
        // Differs from the child case only by the trailing true; how that flag changes the
        // selection is decided in the view model.
        interestTagViewModel.addAndRemoveInSelectedList(tagItem, isTagCEnabled, true)
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

}
