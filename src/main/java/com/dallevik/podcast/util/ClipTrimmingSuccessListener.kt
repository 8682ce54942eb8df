/*
 * On the positive button it logs a message and dismisses the given dialog; the negative button
 * does nothing.
 */
package com.dallevik.podcast.util

import com.dallevik.podcast.customview.CustomDialog

import timber.log.Timber

class ClipTrimmingSuccessListener(private val customDialog: CustomDialog) : CustomDialog.CustomDialogClickListener {

    override fun onPositiveButtonClick() {
        Timber.i("saved to others harklist")
        customDialog.dismiss()
    }

    override fun onNegativeButtonClick() {
    }
}
