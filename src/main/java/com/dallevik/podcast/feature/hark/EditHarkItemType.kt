/*
 * Two constants name item kinds: a header and an answer.
 */
package com.dallevik.podcast.feature.hark

enum class EditHarkItemType() {

  HEADER_TYPE, ANSWER_TYPE

}
