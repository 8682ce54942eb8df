/*
 * Shows a themed modal dialog with a title, a description, a positive button, an optional negative
 * button and an optional close icon. Its views come from a binding that exists only after
 * onCreate, which Dialog runs on the first show(), so the text and visibility setters must be
 * called after show(). Each of the three controls sends its click to onClick, which passes it to
 * the optional listener and then dismisses the dialog.
 */
package com.dallevik.podcast.customview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.CustomDialogLayoutBinding
import com.dallevik.podcast.framework.extensions.setViewVisibility

class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme), View.OnClickListener {

    private var _binding: CustomDialogLayoutBinding? = null
    /**
     * Throws NullPointerException if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    private var customDialogClickListener: CustomDialogClickListener? = null

    fun setCustomDialogClickListener(listener: CustomDialogClickListener?) {
        customDialogClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = CustomDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the window background so only the inflated layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.ivClose.setOnClickListener(this)
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
    }

    /**
     * Takes a String, so a String argument binds here rather than to
     * Dialog.setTitle(CharSequence).
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setDescription(description: String) {
        binding.tvDescription.text = description
    }

    fun showNegativeButton(show: Boolean) {
        binding.negativeButton.setViewVisibility(show)
    }

    fun showCrossButton(show: Boolean) {
        binding.ivClose.setViewVisibility(show)
    }

    fun setPositiveButtonText(text: String) {
        binding.positiveButton.text = text
    }

    fun setNegativeButtonText(text: String) {
        binding.negativeButton.text = text
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivClose -> {
                customDialogClickListener?.onCloseClick()
            }
            R.id.positiveButton -> {
                customDialogClickListener?.onPositiveButtonClick()
            }
            R.id.negativeButton -> {
                customDialogClickListener?.onNegativeButtonClick()
            }
        }
        // Runs on every click, so the dialog closes even when no listener is set.
        dismiss()
    }

    /**
     * Only the positive callback must be implemented; the close and negative callbacks default to
     * doing nothing.
     */
    interface CustomDialogClickListener{
        fun onCloseClick() = Unit
        fun onPositiveButtonClick()
        fun onNegativeButtonClick() = Unit
    }

}
