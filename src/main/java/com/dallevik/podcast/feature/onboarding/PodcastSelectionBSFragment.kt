/*
 * Shows a bottom sheet that prompts the user to pick podcasts and reports the choice through
 * BottomSheetItemClickListener. Tapping the button or the image reports onPickPodcastClick, sets a
 * flag and dismisses. Any other dismissal, including the close icon, reports onClosePodcastPrompt
 * from onDismiss. The flag must be set before dismiss() so the close callback is skipped after a
 * pick. If no listener is set, both callbacks are silently skipped.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.PodcastSelectionBottomSheetBinding

class PodcastSelectionBSFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: PodcastSelectionBottomSheetBinding? = null
    private var bottomSheetItemClickListener: BottomSheetItemClickListener? = null
    /**
     * Set only on the pick path; onDismiss reads it to tell a pick from a close.
     */
    private var pickInterestClicked = false

    private val binding: PodcastSelectionBottomSheetBinding get() = _binding!!

    /*
    * lifecycle
    * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = PodcastSelectionBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal whatever its cause, so only a prior pick suppresses the close
        // callback.
        if (!pickInterestClicked) {
            bottomSheetItemClickListener?.onClosePodcastPrompt()
        }
    }

    /*
    * others
    * */

    fun setBSListener(listener: BottomSheetItemClickListener?) {
        bottomSheetItemClickListener = listener
    }

    private fun setListener() {
        // All three views share this fragment as their click handler; onClick routes by view id.
        binding.ivClose.setOnClickListener(this)

        binding.button.setOnClickListener(this)
        binding.ivPodcast.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
            // The flag is set before dismiss() so that onDismiss, which runs as the dialog closes,
            // sees the pick and does not also report a close.
            R.id.button, R.id.ivPodcast -> {
                bottomSheetItemClickListener?.onPickPodcastClick()
                pickInterestClicked = true
                dismiss()
            }
        }
    }

    interface BottomSheetItemClickListener {
        fun onClosePodcastPrompt()
        fun onPickPodcastClick()
    }

    /**
     * Supplies the dialog theme the bottom sheet is built with.
     */
    override fun getTheme(): Int = R.style.TagSelectionBSDialogTheme
}
