package com.dallevik.podcast.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dallevik.podcast.databinding.TopUserLayoutBinding
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility

/**
 * Top bar of the library tabs: a title, the user's avatar and the unread-notification badge.
 * A tap on the avatar goes to the listener.
 */
class TopUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = TopUserLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: TopUserClickListener? = null

    init {
        binding.profileImage.setOnClickListener { listener?.onProfileClick() }
        setNotificationCount(0)
    }

    fun setListener(listener: TopUserClickListener?) {
        this.listener = listener
    }

    fun setTitleText(title: String) {
        binding.tvTitle.text = title
    }

    fun setUserImage(url: String, fromLibrary: Boolean) {
        binding.profileImage.setProfileImageWithUrl(url, fromLibrary)
    }

    /**
     * The badge shows the count and is hidden when the count is 0.
     */
    fun setNotificationCount(count: Int) {
        binding.tvNotificationCount.text = count.toString()
        binding.tvNotificationCount.setViewVisibility(count > 0)
    }

    interface TopUserClickListener {
        fun onProfileClick() = Unit
    }
}
