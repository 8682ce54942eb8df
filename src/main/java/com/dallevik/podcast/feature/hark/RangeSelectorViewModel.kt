/*
 * Keeps a nullable CreateClipData across configuration changes, null until assigned.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.ViewModel

class RangeSelectorViewModel : ViewModel() {

    var createClipData : CreateClipData ?= null
}
