/*
 * Shows a bottom sheet of interest tags. onCreate parses a JSON array from the arguments into
 * tagList, and onViewCreated turns each item into a styled TextView in the flexbox container and
 * wires the click handlers. A click on close, on the button or on the container reports once to
 * the listener set through setBSListener and then dismisses the sheet. onDismiss reports a close
 * only when no click has already handled the dismissal.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.TagSelectionBottomSheetBinding
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility

class TagSelectionBSFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so reading binding before the view exists throws.
     */
    private var _binding: TagSelectionBottomSheetBinding? = null
    private var bottomSheetItemClickListener: BottomSheetItemClickListener? = null
    private var tagList: ArrayList<TagItem> = arrayListOf()
    /**
     * Set to true by every handled click so that onDismiss does not send a second onCloseClick
     * after onClick has already told the listener.
     */
    private var pickInterestClicked: Boolean = false

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { nonNullArgument ->

            if (nonNullArgument.containsKey(TAG_ITEM_BS)) {
                // containsKey was checked above, so the "[]" default applies only when the stored
                // value is null, which gives an empty list.
                val jsonArrayString = nonNullArgument.getString(TAG_ITEM_BS, "[]")
                tagList = convertStringToTagItemArray(jsonArrayString)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TagSelectionBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        // Clears the container first so that it holds exactly one TextView per entry of tagList.
        binding.tagContainer.removeAllViews()
        // posStatus is the item's index in tagList, and tagTextViewSetup uses it to decide which
        // tags start out styled as selected.
        tagList?.forEachIndexed { posStatus, item ->
            val textView = TextView(binding.tagContainer.context)
            tagTextViewSetup(binding.tagContainer.context, binding.tagContainer, textView, item, posStatus)
        }
    }

    fun setBSListener(
        listener: BottomSheetItemClickListener?,
    ) {
        this.bottomSheetItemClickListener = listener
    }

    /**
     * Covers dismissals that do not come through onClick, such as a back press or dragging the
     * sheet away, and reports those as a close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!pickInterestClicked) {
            bottomSheetItemClickListener?.onCloseClick()
        }
    }

    private fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        binding.tagContainer.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            // The flag is set before dismiss(), so onDismiss sees it and does not repeat
            // onCloseClick.
            R.id.ivClose -> {
                bottomSheetItemClickListener?.onCloseClick()
                pickInterestClicked = true
                dismiss()
            }
            // A tap on the tag container counts as picking interests, the same as the button.
            R.id.button, R.id.tagContainer -> {
                bottomSheetItemClickListener?.onPickInterestClick()
                pickInterestClicked = true
                dismiss()
            }
        }
    }

    /**
     * Styles one tag view, adds it to the container and then sets its margins. The margins must
     * come after addView, because the view has no layoutParams until it is added.
     */
    private fun tagTextViewSetup(context: Context, containerTag: FlexboxLayout, it: TextView, item: TagItem, posStatus: Int) {
        it.text = Utility.toTitleCase(item.name)
        // Stores the TagItem on the view so the view can be mapped back to its item.
        it.tag = item
        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // setLineHeight exists only from API 28, so older devices keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            it.setLineHeight(context.getResources().getDimension(R.dimen.sp_17).toInt())
        }
        val typeface = ResourcesCompat.getFont(context, R.font.gangstergrotesk_light)
        // getFont can return null, and in that case the view keeps its default typeface.
        if (typeface != null) {
            it.typeface = typeface
        }
        it.isAllCaps = false
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_16).toInt()
        val paddingVertical = context.resources.getDimension(R.dimen.dp_8).toInt()
        val paddingTop = context.resources.getDimension(R.dimen.dp_5).toInt()

        // Tags at positions 0 and 5 are shown as selected
        if (posStatus == 0 || posStatus == 5) {
            Utility.selectTagText(it)
        } else {
            Utility.unselectTagText(
                it,
                R.drawable.button_unselected_change_color_rectangle_without_size
            )
        }
        it.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingVertical)
        containerTag.addView(it)
        val margin = context.resources.getDimension(R.dimen.dp_6).toInt()
        val horizontalMargin = context.resources.getDimension(R.dimen.dp_6).toInt()

        // The cast works because FlexboxLayout gives its children margin-capable layout params.
        val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(horizontalMargin, margin, horizontalMargin, margin)
    }


    override fun getTheme(): Int {
        return R.style.TagSelectionBSDialogTheme
    }

    interface BottomSheetItemClickListener {
        fun onPickInterestClick()
        fun onCloseClick()
    }

    /**
     * The TypeToken keeps the generic element type, so Gson builds TagItem objects rather than
     * maps. Malformed JSON makes Gson throw, and that exception propagates out of onCreate.
     */
    private fun convertStringToTagItemArray(jsonString: String): ArrayList<TagItem> {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<TagItem>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    companion object {
        const val TAG_ITEM_BS = "tag_item_bs"
    }
}
