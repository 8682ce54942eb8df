/*
 * Shows a bottom sheet of tags, all selected at first, which the user toggles before confirming.
 * setDataForSheet must run before the view is created, since onViewCreated reads its tag lists,
 * and setListener supplies the callback. Done reports the identifier, type and still-selected
 * tags, and the edit-interest views ask to edit interests. Every click then dismisses the sheet.
 */
package com.dallevik.podcast.feature.bookmark

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.FragmentLessLikeBSBinding
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility
import timber.log.Timber

class LessLikeBSFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: FragmentLessLikeBSBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!
    private var lessLikeListener: LessLikeBSListener? = null
    private lateinit var selectedTags: MutableList<TagItem>
    private lateinit var tagList: List<TagItem>
    /**
     * -1 marks that no identifier was set, and in that case Done closes the sheet without
     * notifying the listener.
     */
    private var identifier: Int = -1
    private lateinit var type: String

    interface LessLikeBSListener {
        fun onDislikeBSClick(id: Int, type: String, tags: List<TagItem>)
        fun onEditInterestClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLessLikeBSBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnDone.setOnClickListener(this@LessLikeBSFragment)
            ivEditInterest.setOnClickListener(this@LessLikeBSFragment)
            ivEditInterestArrow.setOnClickListener(this@LessLikeBSFragment)
            tvEditInterest.setOnClickListener(this@LessLikeBSFragment)
        }
        // One TextView per tag is set up inside the tag container, and the ids of the currently
        // selected tags are passed along with it.
        tagList.forEach { tagItem ->
            val mContext: Context = binding.flChildTagContainer.context ?: return@forEach
            val tvTag = TextView(mContext)
            Utility.tagTextViewSetup(mContext, tvTag, tagItem, binding.flChildTagContainer, selectedTags.map { it._id })
            tvTag.setOnClickListener {
                // Only views whose tag holds a TagItem toggle. Membership is tested with TagItem
                // equality, and the text style is switched to match the new state.
                if (it.tag != null && it.tag is TagItem) {
                    val selectedTag = it.tag as TagItem
                    if (selectedTags.contains(selectedTag)) {
                        selectedTags.remove(selectedTag)
                        Utility.unselectTagText(it as TextView)
                    } else {
                        selectedTags.add(selectedTag)
                        Utility.selectTagText(it as TextView)
                    }
                }
            }

        }
        binding.flChildTagContainer.invalidate()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        
        // Once the dialog is shown, the sheet view is found and its behavior is set to expanded,
        // so the sheet opens at full height; any exception here is only logged.
        mDialog.setOnShowListener { _ ->
            try {

                val bottomSheetDialog = mDialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null && (bottomSheet is FrameLayout)) {
                    (BottomSheetBehavior.from(bottomSheet)).state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
        return mDialog
    }
    fun setDataForSheet(id: Int, type: String, tagList: List<TagItem>) {
        this.tagList = tagList
        // A separate list that starts with every tag, so toggling changes selectedTags but leaves
        // tagList as it was given.
        selectedTags = ArrayList<TagItem>().also {
            it.addAll(tagList)
        }
        this.type=type
        this.identifier = id
    }
    fun setListener(listener : LessLikeBSListener) {
        this.lessLikeListener = listener
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnDone -> {
                if (this@LessLikeBSFragment.identifier != -1) {
                    this.lessLikeListener?.onDislikeBSClick(this@LessLikeBSFragment.identifier, this@LessLikeBSFragment.type, selectedTags)
                }
            }
            R.id.tvEditInterest,R.id.ivEditInterest,R.id.ivEditInterestArrow->{
                this.lessLikeListener?.onEditInterestClick()
            }

        }
        // Runs after every click handled here, including Done when no identifier is set.
        dismiss()
    }

    /**
     * Applies the app's bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int = R.style.BSDialogTheme
}
