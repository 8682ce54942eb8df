/*
 * Wraps an edit field with a counter that shows how many characters remain before a maximum
 * length. Each constructor inflates the binding into this frame and then calls init, which seeds
 * the counter and installs a text watcher. After that, every text change, whether typed or set
 * through setText, is reported to the optional listener and refreshes the counter.
 */
package com.dallevik.podcast.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.CustomEditTextLayoutBinding

class CustomEditText : FrameLayout{

    private var _binding: CustomEditTextLayoutBinding?=null
    private val binding get() = _binding!!
    /**
     * Used only to seed the counter. No length filter is applied until maxTextValue is called, so
     * input is not capped at 1000 by default.
     */
    private var maxlength : Int = 1000

    constructor(context: Context) : super(context){
        _binding = CustomEditTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)

        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        _binding = CustomEditTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)

        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        _binding = CustomEditTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)

        init()
    }

    /**
     * Assigned after construction, so changes made before it is set are not reported.
     */
    var customEditTextWatcherListener: CustomEditTextWatcherListener? = null

    private fun init() {
        binding.remainCharText.text = maxlength.toString()
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let { editable->
                    customEditTextWatcherListener?.onTextChange(editable.toString())
                    // Recomputed from the field's current length; for example, a limit of 200 with
                    // 15 characters entered shows "185".
                    binding.remainCharText.text =
                        (maxlength - (binding.editText.text?.length ?: 0)).toString()
                }
            }

        })
    }

    fun maxTextValue(length: Int) {
        maxlength = length
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(length))
        binding.remainCharText.text = (length - binding.editText.length()).toString()
    }

    /**
     * Applies the filter first so the text set next is cut to the limit. For example, length 5
     * with "abcdefg" leaves "abcde", and the counter shows "0".
     */
    fun setTextAndMaxValue(text: String, length: Int){
        maxTextValue(length)
        setText(text)
        binding.remainCharText.text = (maxlength - binding.editText.length()).toString()
    }

    fun setText(text: String) {
        binding.editText.setText(text)
        // Puts the cursor after the last character.
        binding.editText.setSelection(binding.editText.length())
    }

    fun setHintText(text: String){
        binding.editText.hint = text
        binding.editText.setHintTextColor(ContextCompat.getColor(context, R.color.black2_alpha50))
    }

    fun getEditText() = binding.editText

    fun getText() = binding.editText.text.toString()

    interface CustomEditTextWatcherListener {
        fun onTextChange(text : String)
    }
}
