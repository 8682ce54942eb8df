/*
 * Checks the stored session cookies by reading the current user. On success it caches the user in
 * shared preferences and in HarkClient.meUser. It then registers the device through the repository
 * and posts the user. Server errors (5xx) only post a retry message. Other failed statuses clear
 * the local login data and post the server's error message.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.network.responses.ErrorResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ValidateCookiesCallback(private val validationResponse: MutableLiveData<Resource<UserResponse>>, private val repository: UserRepositoryImple, private val versionName: String): Callback<UserResponse?> {
    override fun onFailure(call: Call<UserResponse?>, t: Throwable) { validationResponse.value = Resource.error("error: ${t.message}", null) }

    override fun onResponse(call: Call<UserResponse?>, response: Response<UserResponse?>) {
        if (response.isSuccessful) {
            val user = response.body()
            val gson = Gson()
            val jsonNationalresponse: String = gson.toJson(user)
            // The user is stored as a JSON string under "user_response" so it can be read back
            // later.
            SharedPreferenceData.setData("user_response", jsonNationalresponse)
            HarkClient.meUser = user
            // Runs on every successful check, with the notification token, device id, the fixed
            // platform "android" and the app's versionName.
            repository.meDevice(
                HarkClient.getNotificationToken(), HarkClient.getUniqueDeviceId(),
                "android", versionName
            )
            // If the body or its uid is null, nothing is posted, even though the user was already
            // cached and the device call already made.
            if (user?.uid != null) validationResponse.value = Resource.success(user)

        } else if(response.code() >= 500) validationResponse.value = Resource.error("Sorry, we're having trouble! Please try again.", null)

        else {
            // Any other failed status, such as 401, wipes the local login state before the error
            // is posted.
            HarkClient.clearDataOnLogout()
            val gson = Gson()
            val response1 = runCatching { gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java) }.getOrNull()
            // If the error body can't be decoded, the message falls back to an empty string.
            validationResponse.value = Resource.error(response1?.message?: "", null)
        }
    }
}
