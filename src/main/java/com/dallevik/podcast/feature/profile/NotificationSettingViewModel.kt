/*
 * Thin ViewModel that passes push-notification preference reads and writes straight to
 * UserRepository, returning the repository's LiveData of Resource wrappers unchanged for the
 * screen to observe.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.requests.PushPrefsRequest
import com.dallevik.podcast.networkmodule.network.responses.Member
import com.dallevik.podcast.networkmodule.network.responses.MemberResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource

class NotificationSettingViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    fun fetchPushPrefs(): LiveData<Resource<MemberResponse>> {
        return userRepository.fetchPushPref()
    }

    /**
     * The result is typed as a Member rather than the MemberResponse that the fetch returns.
     */
    fun updatePushPrefs(pushPrefsRequest: PushPrefsRequest): LiveData<Resource<Member>> {
        return userRepository.updatePushPref(pushPrefsRequest)
    }
}
