/*
 * Joins an activity's verb, time and actor with its optional question, answer, user and typed
 * topic and target; only verb, actor and time are non-null.
 */
package com.dallevik.podcast.networkmodule.network.responses

class ActivityItem(val verb: String, val question: Question?, val answer: Answer?,
                   val user: UserResponse?, val actor: UserResponse, val time: Long,
                   val topicType: ActivityDataType?, val targetType: ActivityDataType?)
