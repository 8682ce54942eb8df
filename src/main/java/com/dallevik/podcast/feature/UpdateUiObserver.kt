/*
 * A lifecycle Observer type that receives only UpdateUiData events.
 */
package com.dallevik.podcast.feature

import androidx.lifecycle.Observer

interface UpdateUiObserver : Observer<UpdateUiData> {
}
