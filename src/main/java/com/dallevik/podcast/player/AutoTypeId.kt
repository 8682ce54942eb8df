package com.dallevik.podcast.player

/**
 * For data in form TYPE^+^ID
 * @param typeIdString data in the form of TYPE^+^ID
 */
class AutoTypeId(private val typeIdString: String) {
    val type: String
    val id: String

    init {
        val list = typeIdString.split("^+^")
        // Anything other than exactly one "^+^" separator leaves both type and id empty.
        if (list.size == 2) {
            type = list[0]
            id = list[1]
        } else {
            type = ""
            id = ""
        }
    }
}
