/*
 * Bundles a user's ids, email and profile settings into one data value; only userMId, uid and
 * email must be given.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.dallevik.podcast.networkmodule.network.HarkClient

/**
 * homeUiVersion defaults to HarkClient.homeUiVersion, read when an instance is built without it;
 * other strings default to empty, lists to empty lists.
 */
data class UserIdentity(val userMId: Int, val uid: String,
                        val email: String, val userName: String = "",
                        val contributor:Boolean =  false,
                        val joiningType: String = "",
                        val joiningCode:String = "",
                        val homeUiVersion: String = HarkClient.homeUiVersion,
                        val subscribedPodcasts: List<String> = emptyList(),
                        val followedTagIds:List<Int> = emptyList(),
                        val followedTagNames:List<String> = emptyList() )
