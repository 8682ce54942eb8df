/*
 * Lists the five kinds of entity used as an activity's topic or target type.
 */
package com.dallevik.podcast.networkmodule.network.responses

enum class ActivityDataType {
    ANSWER,
    QUESTION,
    NOTE,
    COMMUNITY,
    MEMBER,
}
