/*
 * Two constants, QUESTION and ANSWER, distinguishing kinds of like-dislike entries.
 */
package com.dallevik.podcast.feature.onboarding

enum class LikeDislikeType { QUESTION, ANSWER }
