package com.dallevik.podcast.feature.home

import com.dallevik.podcast.customview.CustomDialog

import timber.log.Timber

/**
 * Both buttons only write a log line; neither changes any state.
 */
class HarklistDetailFragmentShowCustomDialog2 internal constructor() : CustomDialog.CustomDialogClickListener {
    override fun onPositiveButtonClick() {
        Timber.i("share clip ok clicked ")
    }

    override fun onNegativeButtonClick() {
        Timber.i("share clip cancel clicked ")
    }
}
