/*
 * Declares gating checks: validating a code name, adding an email to a waitlist and checking
 * whether it is approved, each returned as an observable LiveData of Resource. Both email calls
 * yield EmailValidateResponse.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface GatingRepository : Repository {
    fun checkCode(codeName: String): LiveData<Resource<Any>>
    fun addEmailInWaitlist(email: String): LiveData<Resource<EmailValidateResponse>>
    fun checkEmailApprove(email: String): LiveData<Resource<EmailValidateResponse>>
}
