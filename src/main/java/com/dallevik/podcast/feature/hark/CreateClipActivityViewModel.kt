/*
 * Keeps one reassignable CreateClipData for the clip-creation flow.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.ViewModel

class CreateClipActivityViewModel : ViewModel() {

    var createClipData: CreateClipData = CreateClipData()

}
