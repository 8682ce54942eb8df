/*
 * Each call hands back what SplashRepository returns, so whether a call starts a new request
 * depends on the repository. postData and uiState are holders that nothing in this class writes.
 */
package com.dallevik.podcast.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.networkmodule.network.SplashRepository
import com.dallevik.podcast.networkmodule.network.responses.AppVersionWrapper
import com.dallevik.podcast.networkmodule.network.responses.Resource

class SplashViewModel(private val splashRepository: SplashRepository) :
    ViewModel() {
    val postData: MutableLiveData<String?> = MutableLiveData()


    val uiState = MutableLiveData<Boolean>()

    fun splashWaiting(): LiveData<Boolean> {
        return splashRepository.closeSplash()
    }

    /**
     * SplashFragment calls this and observes the result again each time its view is created.
     */
    fun fetchInitialConfig(): LiveData<Resource<AppVersionWrapper>> {
        return splashRepository.initialConfig()
    }

    fun openPushNotification(id: String, token: String): LiveData<Resource<Any>> {
        return splashRepository.openPushNotification(id, token)
    }
}
