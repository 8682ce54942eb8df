/*
 * Turns the app's content models (answers, questions, episodes, articles, chapters, series, users,
 * notifications and downloads) into flat string-keyed parameter maps and sends them as named
 * events through HarkAnalytics.trackEvent. Most calls pass the map through
 * AnalyticsMap.addDataInMap first. The get…Map builders return an empty map for null input and
 * nest inside each other: an answer map takes in an article, chapter or episode map, depending on
 * the answer type. The player-facing track functions layer more fields on top in a fixed order:
 * base item map, then PlayerAnalyticsData, then trigger, then buffering times. sendPlayAnalytics
 * reads HarkPlayer's current state to pick which of those functions to call.
 */
package com.dallevik.podcast.util

import com.google.gson.Gson
import com.dallevik.podcast.NotificationData
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.download.ChildDownloadDataType
import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.framework.extensions.getHarklistType
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Sponsor
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayingItemType

import timber.log.Timber

/**
 * A Kotlin object, so the session ids and timestamps below are one shared copy for the whole
 * process and are created when the object is first accessed.
 */
object AnalyticsUtility {
        /**
         * Each id gets a fresh UUID when the object is initialised. Because these are public vars,
         * any caller can assign a new id to start a new session. sendPlayAnalytics sends the
         * main-player id as item_session_id.
         */
        var playerSessionIdTrimmer: String = Utility.getUniqueUUID()
        var playerSessionIdMainPlayer: String = Utility.getUniqueUUID()
        /**
         * These hold epoch milliseconds and start as the time the object was first touched. They
         * are public vars, so other code can update them.
         */
        var lastPlayTimeEventSendTrimmer: Long = System.currentTimeMillis()
        var lastPlayTimeEventSendMainPlayer: Long = System.currentTimeMillis()
        /**
         * Sends an answer-based event with an optional mode. likeUnlikeEvent uses this overload. A
         * blank mode such as "" or "  " adds no mode key.
         */
        fun answerTrackEvent(
                eventName: String,
                answer: Answer,
                mode: String = ""
        ) {
            val params = getAnswerMapFromAnswer(answer)

            if (mode.isNotBlank()) {
                params["mode"] = mode
            }

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }


        /**
         * Sends an event whose only parameters are the tag's id and name. No content map is
         * attached.
         */
        fun interestTagTrackEvent(
                eventName: String,
                tagId: Int,
                name:String
        ) {
            val params = hashMapOf<String, Any?>()
            params["tag_id"] = tagId
            params["tag_name"] = name

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Player variant of the answer event. Keys are written in a set order: answer map, then
         * player fields, then trigger, then buffering. If keys collide, the later put wins.
         */
        fun answerTrackEvent(
                eventName: String,
                answer: Answer,
                playerAnalyticsData: PlayerAnalyticsData,
                trigger: String = "",
                playerBufferingData: PlayerBufferingData? = null

        ) {
            val params = getAnswerMapFromAnswer(answer)

            setPlayerAnalyticsDataInParam(params, playerAnalyticsData)


            if (trigger.isNotBlank()) {
                params["trigger"] = trigger
            }

            // Buffering fields are copied only when the object is supplied, and then they are
            // copied as-is, so zero times are sent as 0. event_elapsed_time comes from
            // bufferingTime.
            if (playerBufferingData!=null){
                params["is_timed_event"] =playerBufferingData.isTimedEvent
                params["event_elapsed_time"]=playerBufferingData.bufferingTime
                params["event_start_time"] =playerBufferingData.startTime
                params["event_end_time"]=playerBufferingData.endTime
            }

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Same layering as the answer player event, but the base map is built from the question.
         * sendPlayAnalytics picks this for harklist intro and outro playback.
         */
        fun harklistTrackEvent(
                eventName: String,
                question: Question,
                playerAnalyticsData: PlayerAnalyticsData,
                trigger: String = "",
                playerBufferingData: PlayerBufferingData? = null

        ) {
            val params = getQuestionMapFromQuestion(question)

            setPlayerAnalyticsDataInParam(params, playerAnalyticsData)


            if (trigger.isNotBlank()) {
                params["trigger"] = trigger
            }

            if (playerBufferingData!=null){
                params["is_timed_event"] =playerBufferingData.isTimedEvent
                params["event_elapsed_time"]=playerBufferingData.bufferingTime
                params["event_start_time"] =playerBufferingData.startTime
                params["event_end_time"]=playerBufferingData.endTime
            }

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Player variant for episodes. It works like the answer version, and in addition always
         * ends by writing is_playing_downloaded.
         */
        fun episodeTrackEvent(
                eventName: String,
                episodeDetail: EpisodeDetail,
                playerAnalyticsData: PlayerAnalyticsData,
                trigger: String = "",
                playerBufferingData: PlayerBufferingData? = null

        ) {
            val params = getEpisodeMapFromEpisodeDetail(episodeDetail)

            setPlayerAnalyticsDataInParam(params, playerAnalyticsData)

            if (trigger.isNotBlank()) {
                params["trigger"] = trigger
            }
            if (playerBufferingData!=null){
                params["is_timed_event"] =playerBufferingData.isTimedEvent
                params["event_elapsed_time"]=playerBufferingData.bufferingTime
                params["event_start_time"] =playerBufferingData.startTime
                params["event_end_time"]=playerBufferingData.endTime
            }

            // A null downloaded flag is reported as false, so the key is always present for
            // episode player events.
            params["is_playing_downloaded"] = episodeDetail.downloaded ?: false

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Player variant for articles. It has the same layering as episodeTrackEvent and the same
         * is_playing_downloaded rule, reading Article.downloaded.
         */
        fun articleTrackEvent(
                eventName: String,
                article: Article,
                playerAnalyticsData: PlayerAnalyticsData,
                trigger: String = "",
                playerBufferingData: PlayerBufferingData? = null
        ) {
            val params = getArticleMapFromArticle(article)
            setPlayerAnalyticsDataInParam(params, playerAnalyticsData)

            if (trigger.isNotBlank()) {
                params["trigger"] = trigger
            }
            if (playerBufferingData!=null){
                params["is_timed_event"] =playerBufferingData.isTimedEvent
                params["event_elapsed_time"]=playerBufferingData.bufferingTime
                params["event_start_time"] =playerBufferingData.startTime
                params["event_end_time"]=playerBufferingData.endTime
            }

            params["is_playing_downloaded"] = article.downloaded ?: false

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Each PlayerAnalyticsData field is copied only when it differs from its constructor
         * default: non-blank strings, a percent other than -1, and a true isNewPlayable. A field
         * left at its default therefore never shows up in the event. For example, playPercent = 0
         * is sent as play_progress_percent 0, because only -1 is skipped.
         */
        private fun setPlayerAnalyticsDataInParam(
                params: HashMap<String, Any?>,
                playerAnalyticsData: PlayerAnalyticsData
        ) {
            if (playerAnalyticsData.itemSessionId.isNotBlank()) {
                params["item_session_id"] = playerAnalyticsData.itemSessionId
            }

            if (playerAnalyticsData.playableType.isNotBlank()) {
                params["playable_type"] = playerAnalyticsData.playableType
            }

            if (playerAnalyticsData.playerType.isNotBlank()) {
                params["player_type"] = playerAnalyticsData.playerType
            }

            if (playerAnalyticsData.playedAs.isNotBlank()) {
                params["played_as"] = playerAnalyticsData.playedAs
            }

            // -1 is the "not set" value used both by PlayerAnalyticsData's default and by
            // sendPlayAnalytics's playPercent default.
            if (playerAnalyticsData.playPercent != -1) {
                params["play_progress_percent"] = playerAnalyticsData.playPercent
            }

            if (playerAnalyticsData.playbackSpeed.isNotBlank()) {
                params["play_rate"] = playerAnalyticsData.playbackSpeed
            }

            if (playerAnalyticsData.sectionName.isNotBlank()) {
                params["section_name"] = playerAnalyticsData.sectionName
            }
            // This key is written only when the flag is true. A false value is never sent.
            if (playerAnalyticsData.isNewPlayable) {
                params["new_play_started"] = playerAnalyticsData.isNewPlayable
            }
        }

        /**
         * Carries the player context for one event. Every default here (empty string, -1, false)
         * is the exact value setPlayerAnalyticsDataInParam treats as absent. isNewPlayable is a
         * val, so it is fixed at construction, while the other fields can be changed afterwards.
         */
        class PlayerAnalyticsData(
                var playerType: String = "",
                var playableType: String = "",
                var itemSessionId: String = "",
                var playedAs: String = "",
                var playPercent: Int = -1,
                var playbackSpeed: String = "",
                var sectionName: String = "",
                val isNewPlayable: Boolean = false
        )

        /**
         * Timing data for a timed player event. Whenever an instance is passed, all four fields
         * are sent, zeros included.
         */
        class PlayerBufferingData(
                var startTime: Long = 0,
                var endTime: Long = 0,
                var bufferingTime: Long = 0,
                var isTimedEvent:Boolean= false
        )

        /**
         * A null answer yields an empty map. Otherwise the answer's own fields come first, then
         * the content fields for its type, then question, tag, sponsor, harklist-type and series
         * fields. Question fields read through safe calls, so a missing question stores null
         * values rather than leaving the keys out.
         */
        fun getAnswerMapFromAnswer(answer: Answer?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            answer?.let {
                map["answer_id"] = answer._id
                map["answer_creator_id"] = answer.creator?.uid
                map["answer_creator_name"] = answer.creator?.name
                // Creation dates use an MM-dd-yyyy pattern, while question_publish_date below uses
                // the UTC helper with a yyyy-MM-dd'T'HH:mm:ss pattern. The two date keys therefore
                // come out in different formats.
                map["answer_creation_date"] = Utility.convertLongToDateString(answer.creationDate, "MM-dd-yyyy")
                map["answer_title"] = answer.title

                // Picks which content keys go in. voicedarticle adds article_* keys, audioBook
                // adds chapter_* keys, and any other type, unknown ones included, adds episode_*
                // keys built from customAttributes.podcast.
                if (answer.type == HarkClient.voicedarticle) {
                    map.putAll(getArticleMapFromArticle(answer.customAttributes.voicedArticle))
                } else if (answer.type == HarkClient.audioBook) {
                    map.putAll(getChapterMapFromChapter(answer.customAttributes.bookChapter))
                } else {
                    map.putAll(getEpisodeMapFromEpisodeDetail(answer.customAttributes?.podcast))
                }

                map["question_title"] = answer.question?.title
                map["question_creator_id"] = answer.question?.creator?.uid
                map["question_id"] = answer.question?._id

                // hidden and default are left out when null. question_title, question_creator_id
                // and question_id above are always written, even as null.
                if (answer.question?.hidden != null) {
                    map["hidden"] = answer.question?.hidden
                }

                if (answer.question?.default != null) {
                    map["default"] = answer.question?.default
                }
                val publishDate = answer.question?.publishDate
                if (publishDate != null) {
                    map["question_publish_date"] = Utility.convertLongToDateStringUTC(publishDate, "yyyy-MM-dd'T'HH:mm:ss")
                }

                // Ids and names go into parallel lists, so index i of both lists describes the
                // same tag. For example, tags (4, "x") and (9, "y") give tag_ids [4, 9] and
                // tag_names ["x", "y"]. An empty or null list leaves both keys out.
                if (!answer.tags.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    answer.tags?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["tag_ids"] = ids
                    map["tag_names"] = names
                }
                // Genres use the same parallel-list scheme as tags.
                if (!answer.genres.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    answer.genres?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["genre_ids"] = ids
                    map["genre_names"] = names
                }
                // Tones use the same parallel-list scheme as tags.
                if (!answer.tones.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    answer.tones?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["tone_ids"] = ids
                    map["tone_names"] = names
                }
                // is_sponsored is written in both branches, so it is always present. sponsor_link
                // holds only the first link, and only when the list is non-empty.
                val sponsor = Utility.getSponsorFromQuestion(answer.question)
                if (sponsor != null) {
                    map["is_sponsored"] = true
                    map["sponsor_name"] = sponsor.name
                    if (!sponsor.links.isNullOrEmpty()) {
                        map["sponsor_link"] = sponsor.links[0].link
                    }
                } else {
                    map["is_sponsored"] = false
                }
                // harklist_type comes from the Answer.getHarklistType extension and is stored as
                // whatever that returns.
                val type = answer.getHarklistType()
                map["harklist_type"] = type
                // Series keys appear only when the question has a series. A null series title
                // becomes "".
                if (answer.question?.series != null) {
                    map["series_name"] = answer.question?.series?.title ?: ""
                    map["series_id"] = answer.question?.series?._id
                }
            }
            return map
        }

        /**
         * Sends podcast-level keys (podcast_*) from an episode, not the episode_* keys that
         * episodeTrackEvent sends.
         */
        fun podcastTrackEvent(
                eventName: String,
                episodeDetail: EpisodeDetail
        ) {
            val params = getPodcastMapFromEpisodeDetail(episodeDetail)
            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * A null isClaimed is reported as false. The slug is left out when null or blank, and the
         * uid is left out when null. artist name, href and name are stored even if null.
         */
        fun getPodcastMapFromEpisodeDetail(episodeDetail: EpisodeDetail?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            episodeDetail?.let {
                map["podcast_artist_name"] = episodeDetail.artistName
                map["podcast_claimed"] = episodeDetail.isClaimed ?: false
                map["podcast_href"] = episodeDetail.href
                map["podcast_name"] = episodeDetail.name

                if (!episodeDetail.podcastSlug.isNullOrBlank()) {
                    map["podcast_slug"] = episodeDetail.podcastSlug
                }
                if (episodeDetail.podcasterUid != null) {
                    map["podcast_uid"] = episodeDetail.podcasterUid
                }
            }
            return map
        }

        /**
         * Blank slugs are reported as the literal "NA", so podcast_slug is always present for a
         * non-null detail. Several uids are joined with joinToString's default ", " separator, so
         * ["a", "b"] becomes "a, b".
         */
        fun getPodcastMapFromPodcastDetail(podcastDetail: PodcastDetail?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            podcastDetail?.let {
                map["podcast_artist_name"] = podcastDetail.artistName
                map["podcast_claimed"] = podcastDetail.isClaimed ?: false
                map["podcast_href"] = podcastDetail.href
                map["podcast_name"] = podcastDetail.title
                map["podcast_slug"] = if (Utility.getPodcastSlugFromDetail(podcastDetail).isNotBlank()) {
                    Utility.getPodcastSlugFromDetail(podcastDetail)
                } else {
                    "NA"
                }

                if (!podcastDetail.podcasterUids.isNullOrEmpty()) {
                    map["podcast_uid"] = podcastDetail.podcasterUids?.joinToString()
                }
            }
            return map
        }

        /**
         * Copies the publisher's id, title and slug. Null fields are stored as null rather than
         * left out.
         */
        fun getPublisherMapFromPublisherDetail(publisher: Publisher?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            publisher?.let {
                map["publisher_uid"] = publisher._id
                map["publisher_name"] = publisher.title
                map["publisher_slug"] = publisher.publisherSlug
            }
            return map
        }

        /**
         * These keys use the mixed-case audioBook_ prefix, so they differ from the snake_case
         * prefixes used elsewhere. Null fields are stored as null.
         */
        fun getAudiobookMapFromAudiobookDetail(audiobook: Audiobook?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            audiobook?.let {
                map["audioBook_artist_name"] = audiobook.artistName
                map["audioBook_uid"] = audiobook._id
                map["audioBook_name"] = audiobook.bookTitle
                map["audioBook_slug"] = audiobook.bookSlug
            }
            return map
        }

        /**
         * Episode event with an optional mode. The episode map is sent alone, with no player
         * fields and no is_playing_downloaded key.
         */
        fun episodeTrackEvent(
                eventName: String,
                episodeDetail: EpisodeDetail,
                mode: String = ""
        ) {
            val params = getEpisodeMapFromEpisodeDetail(episodeDetail)

            if (mode.isNotBlank()) {
                params["mode"] = mode
            }

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Article event with an optional mode. A blank mode adds nothing.
         */
        fun articleTrackEvent(
                eventName: String,
                article: Article,
                mode: String = ""
        ) {
            val params = getArticleMapFromArticle(article)
            if (mode.isNotBlank()) {
                params["mode"] = mode
            }

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * A two-argument call resolves to this overload, because Kotlin prefers the candidate that
         * needs no default arguments. The event is the same as the mode overload with a blank
         * mode.
         */
        fun articleTrackEvent(
                eventName: String,
                article: Article
        ) {
            val params = getArticleMapFromArticle(article)
            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * The caller's map is applied last, so its entries replace any episode key with the same
         * name.
         */
        fun episodeTrackEvent(
                eventName: String,
                episodeDetail: EpisodeDetail,
                hashMap: HashMap<String, Any?>
        ) {
            val params = getEpisodeMapFromEpisodeDetail(episodeDetail)

            params.putAll(hashMap)

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * The caller's map is applied last, so its entries replace any article key with the same
         * name.
         */
        fun articleTrackEvent(
                eventName: String,
                article: Article,
                hashMap: HashMap<String, Any?>
        ) {
            val params = getArticleMapFromArticle(article)

            params.putAll(hashMap)

            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Copies episode fields as they are, nulls included. Only podcast_name gets a fallback,
         * the empty string.
         */
        fun getEpisodeMapFromEpisodeDetail(episodeDetail: EpisodeDetail?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            episodeDetail?.let {
                map["episode_duration"] = episodeDetail.duration
                map["episode_end_time"] = episodeDetail.endTime
                map["episode_start_time"] = episodeDetail.startTime
                map["episode_href"] = episodeDetail.href
                map["episode_name"] = episodeDetail.name
                map["episode_slug"] = episodeDetail.episodeSlug
                map["podcast_name"] = episodeDetail.podcast_name ?: ""
            }
            return map
        }

        /**
         * Copies article fields as they are, nulls included. Only publisher_title falls back to
         * "".
         */
        fun getArticleMapFromArticle(article: Article?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            article?.let {
                map["article_duration"] = article.duration
                map["article_end_time"] = article.endTime
                map["article_start_time"] = article.startTime
                map["article_title"] = article.title
                map["article_slug"] = article.articleSlug
                map["publisher_title"] = article.publisherName ?: ""
            }
            return map
        }


        /**
         * chapter_title is taken from the chapter's name. book_title falls back to "", and the
         * other fields may be null.
         */
        fun getChapterMapFromChapter(chapter: Chapter?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            chapter?.let {
                map["chapter_duration"] = chapter.duration
                map["chapter_end_time"] = chapter.endTime
                map["chapter_start_time"] = chapter.startTime
                map["chapter_title"] = chapter.name
                map["chapter_slug"] = chapter.chapterSlug
                map["book_title"] = chapter.bookTitle ?: ""
            }
            return map
        }

        /**
         * Writes the same five member_* keys as getUserMapFromCreator, so events keep the same
         * shape whichever model the member came from.
         */
        fun getUserMapFromUserResponse(userResponse: UserResponse?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            userResponse?.let {
                map["member_id"] = userResponse.uid
                map["member_curator"] = userResponse.isCurator
                map["member_name"] = userResponse.name
                map["member_verified"] = userResponse.isVerified
                map["member_username"] = userResponse.userName ?: ""
            }
            return map
        }

        /**
         * member_username is always "" here, so the key set matches getUserMapFromUserResponse.
         */
        fun getUserMapFromCreator(creator: Creator?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            creator?.let {
                map["member_id"] = creator.uid
                map["member_curator"] = creator.isCurator
                map["member_name"] = creator.name
                map["member_verified"] = creator.isVerified
                map["member_username"] = ""
            }
            return map
        }

        /**
         * Sends a single coming_from parameter holding the name of the screen the user arrived
         * from.
         */
        fun comingFromScreenTrackEvent(
                eventName: String,
                comingFromScreen:String
        ) {
            val map = hashMapOf<String, Any?>()
            map["coming_from"] = comingFromScreen
            HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(map))
        }

        /**
         * With a null question, only the bare event name is sent. mode is checked with isNotEmpty
         * rather than isNotBlank, so a whitespace-only mode is still added. question_public
         * becomes a Boolean: only the exact string "true" gives true, and "TRUE" or "yes" give
         * false.
         */
        fun harkItemTrackEvent(
                eventName: String,
                question: Question?,
                mode: String = "",
                question_edit_color: String = "",
                question_public: String = ""
        ) {
            if (question != null) {
                val params = getQuestionMapFromQuestion(question)

                if (mode.isNotEmpty()) {
                    params["mode"] = mode
                }
                if (question_edit_color.isNotBlank()) {
                    params["question_edit_color"] = question_edit_color
                }
                if (question_public.isNotBlank()) {
                    params["question_public"] = when {
                        question_public == "true" -> true
                        else -> false
                    }
                }
                HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            } else {
                HarkAnalytics.trackEvent(eventName)
            }
        }

        /**
         * The map holds the sponsor name and, if any links exist, only the first link. It is
         * passed to trackEvent as this same map object.
         */
        fun sponsorEvent(eventName: String, sponsor: Sponsor) {
            val map = hashMapOf<String, Any?>()
            map["sponsor_name"] = sponsor.name
            if (!sponsor.links.isNullOrEmpty()) {
                map["sponsor_link"] = sponsor.links[0].link
            }
            AnalyticsMap.addDataInMap(map)
            HarkAnalytics.trackEvent(eventName, map)
        }

        /**
         * Section fields are merged after the question map, so they win on key collisions. A null
         * question sends only the event name.
         */
        fun harkItemTrackEvent(
                eventName: String,
                question: Question?,
                sectionMap: HashMap<String, Any?>
        ) {
            if (question != null) {
                val params = getQuestionMapFromQuestion(question)

                params.putAll(sectionMap)
                HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            } else {
                HarkAnalytics.trackEvent(eventName)
            }
        }

        /**
         * Same merge order as the question version, with an answer as the base map. A null answer
         * sends only the event name.
         */
        fun answerItemTrackEvent(
                eventName: String,
                answer: Answer?,
                sectionMap: HashMap<String, Any?>
        ) {
            if (answer != null) {
                val params = getAnswerMapFromAnswer(answer)

                params.putAll(sectionMap)

                HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            } else {
                HarkAnalytics.trackEvent(eventName)
            }
        }

        /**
         * Takes the sponsor from the category's own sponsor field rather than from a question. It
         * writes the same is_sponsored, sponsor_name and sponsor_link keys as the question and
         * answer maps. A null series title becomes "".
         */
        fun getSeriesMapFromSeries(series: Category?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            series?.let {
                val sponsor = getSponsorFromCategory(it)
                if (sponsor != null) {
                    map["is_sponsored"] = true
                    map["sponsor_name"] = sponsor.name
                    if (!sponsor.links.isNullOrEmpty()) {
                        map["sponsor_link"] = sponsor.links?.get(0)?.link
                    }
                } else {
                    map["is_sponsored"] = false
                }
                map["series_name"] = series.title ?: ""
                map["series_id"] = series._id
            }
            return map
        }

        /**
         * Builds the question keys that the answer map also uses (id, creator, title, tags,
         * genres, tones, sponsor, series, publish date). In addition it writes
         * question_creator_name and question_creation_date. Unlike the answer map, hidden is
         * always written here, even when null. default and question_publish_date are still left
         * out when null.
         */
        fun getQuestionMapFromQuestion(question: Question?): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            question?.let {
                map["question_id"] = question._id
                map["question_creator_id"] = question.creator?.uid
                map["question_creator_name"] = question.creator?.name
                map["question_title"] = question.title
                map["question_creation_date"] = Utility.convertLongToDateString(question.creationDate, "MM-dd-yyyy")
                if (!question.tags.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    question.tags?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["tag_ids"] = ids
                    map["tag_names"] = names
                }
                if (!question.genres.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    question.genres?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["genre_ids"] = ids
                    map["genre_names"] = names
                }
                if (!question.tones.isNullOrEmpty()) {
                    val ids = arrayListOf<Int?>()
                    val names = arrayListOf<String?>()
                    question.tones?.forEach {
                        ids.add(it._id)
                        names.add(it.name)
                    }
                    map["tone_ids"] = ids
                    map["tone_names"] = names
                }
                val sponsor = Utility.getSponsorFromQuestion(question)
                if (sponsor != null) {
                    map["is_sponsored"] = true
                    map["sponsor_name"] = sponsor.name
                    if (!sponsor.links.isNullOrEmpty()) {
                        map["sponsor_link"] = sponsor.links[0].link
                    }
                } else {
                    map["is_sponsored"] = false
                }
                if (question.series != null) {
                    map["series_name"] = question.series!!.title ?: ""
                    map["series_id"] = question.series!!._id
                }
                map["hidden"] = question.hidden
                if (question.default != null) {
                    map["default"] = question.default
                }
                val publishDate = question.publishDate
                if (publishDate != null) {
                    map["question_publish_date"] = Utility.convertLongToDateStringUTC(publishDate, "yyyy-MM-dd'T'HH:mm:ss")
                }
            }
            return map
        }

        /**
         * Returns null for a null category, otherwise the category's sponsor field, which may
         * itself be null.
         */
        private fun getSponsorFromCategory(category: Category?): Sponsor? {
            if (category == null) return null
            return category.sponsor
        }

        /**
         * is_sponsored is always true here. sponsor_link holds the whole links collection, while
         * the other builders store only the first link's link value.
         */
        fun getSponsorMapFromSponsor(sponsor: Sponsor): HashMap<String, Any?> {
            val map = hashMapOf<String, Any?>()
            map["is_sponsored"] = true
            map["sponsor_name"] = sponsor.name
            map["sponsor_link"] = sponsor.links
            return map
        }

        /**
         * A null map sends only the event name. Otherwise the map goes through
         * AnalyticsMap.addDataInMap first.
         */
        fun trackEvent(eventName: String, map: Map<String, Any?>?) {
            if (map != null) {
                HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(map))
            } else {
                HarkAnalytics.trackEvent(eventName)
            }
        }

        /**
         * Section names and types are stored even when null. The positions are whatever ints the
         * caller passes.
         */
        fun getSectionMap(
                sectionItemPosition: Int,
                sectionPosition: Int,
                sectionType: String?,
                sectionName: String?
        ): HashMap<String, Any?> {

            val map = hashMapOf<String, Any?>()
            map["section_item_position"] = sectionItemPosition
            map["section_name"] = sectionName
            map["section_position"] = sectionPosition
            map["section_type"] = sectionType

            return map
        }

        /**
         * Builds player context from HarkPlayer's current state on every call and reports it
         * against the item now playing. resume takes precedence over auto, so passing both gives
         * "resume". When neither is set the action is "", and the trigger key is then left out.
         */
        fun sendPlayAnalytics(
                eventName: String,
                resume: Boolean = false,
                auto: Boolean = false,
                playerBufferingData: PlayerBufferingData? = null,
                playPercent: Int = -1, isNewPlayable: Boolean = false) {
            val action = when {
                resume -> "resume"
                auto -> "auto"
                else -> ""
            }
            val playerAnalyticsData = PlayerAnalyticsData(
                    playerType = "Main_Player",
                    playableType = getPlayingItem(HarkPlayer.playingItemType),
                    itemSessionId = playerSessionIdMainPlayer,
                    playedAs = getPlayedAs(HarkPlayer.playingItemType),
                    playPercent = playPercent,
                    playbackSpeed = HarkPlayer.getPlaybackSpeedForAnalytics(),
                    sectionName = HarkPlayer.homeSectionName,
                    isNewPlayable = isNewPlayable
            )

            // Report against whichever item the main player is currently playing
            if (HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying) {
                // If the player's current item of the chosen kind is null, nothing is sent for
                // this call.
                HarkPlayer.getCurrentEpisode()?.let {
                    episodeTrackEvent(eventName, it, playerAnalyticsData, action, playerBufferingData)
                }
            } else if (HarkPlayer.playingItemType == PlayingItemType.ArticlePlaying) {
                HarkPlayer.currentArticle?.let {
                    articleTrackEvent(eventName, it, playerAnalyticsData, action, playerBufferingData)
                }
            } else if (HarkPlayer.playingItemType == PlayingItemType.HarklistIntroPlaying || HarkPlayer.playingItemType == PlayingItemType.HarklistOutroPlaying) {
                HarkPlayer.currentQuestion?.let {
                    harklistTrackEvent(eventName, it, playerAnalyticsData, action, playerBufferingData)
                }
            } else {
                // Any other playing type, including clip, full-episode and null types, falls
                // through to the current answer.
                HarkPlayer.currentAnswer?.let {
                    answerTrackEvent(eventName, it, playerAnalyticsData, action, playerBufferingData)
                }
            }
        }


        /**
         * Maps a playing type to the playable_type value. null and unlisted types give "", which
         * setPlayerAnalyticsDataInParam then leaves out. For example, FullChapterPlaying and
         * AudioBookPlaying both give "bookChapter".
         */
        fun getPlayingItem(playingItemType: PlayingItemType?): String {
            return when (playingItemType) {
                null -> ""
                PlayingItemType.ClipIntroPlaying -> "podcast_intro"
                PlayingItemType.ClipPlaying, PlayingItemType.EpisodePlaying, PlayingItemType.FullEpisodePlaying -> "podcast"
                PlayingItemType.VoicedArticleIntroPlaying -> "voicedArticle_intro"
                PlayingItemType.ArticlePlaying, PlayingItemType.FullArticlePlaying, PlayingItemType.VoicedArticlePlaying -> "voicedarticle"
                PlayingItemType.HarklistIntroPlaying -> "harklist_intro"
                PlayingItemType.HarklistOutroPlaying -> "harklist_outro"
                PlayingItemType.AudioBookIntroPlaying -> "bookChapter_intro"
                PlayingItemType.FullChapterPlaying, PlayingItemType.AudioBookPlaying -> "bookChapter"
                else -> ""
            }
        }

        /**
         * Never returns a blank string, so played_as is always present in main-player events. null
         * and any unlisted type count as "clip".
         */
        fun getPlayedAs(playingItemType: PlayingItemType?): String {
            return when (playingItemType) {
                PlayingItemType.EpisodePlaying, PlayingItemType.HarklistIntroPlaying, PlayingItemType.HarklistOutroPlaying, PlayingItemType.ArticlePlaying -> "episode"
                PlayingItemType.FullEpisodePlaying, PlayingItemType.FullChapterPlaying, PlayingItemType.FullArticlePlaying -> "episodeConverted"
                else -> "clip"
            }
        }

        /**
         * Picks between the clip_unlike and clip_like event names. Both use the mode-less answer
         * overload.
         */
        fun likeUnlikeEvent(answer: Answer, unlike: Boolean) {
            if (unlike) {
                answerTrackEvent("clip_unlike", answer)
            } else {
                answerTrackEvent("clip_like", answer)
            }
        }

        /**
         * A null category sends only the event name. Otherwise it sends the series and sponsor
         * keys from getSeriesMapFromSeries.
         */
        fun seriesItemTrackEvent(eventName: String, category: Category?) {
            if (category != null) {
                val params = getSeriesMapFromSeries(category)
                HarkAnalytics.trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            } else {
                HarkAnalytics.trackEvent(eventName)
            }
        }


        /**
         * Unlike the other nullable-input methods, a null notification sends no event at all. This
         * map is also sent without going through AnalyticsMap.addDataInMap.
         */
        fun trackNotificationEvent(eventName: String, notificationData: NotificationData?) {
            notificationData?.let {
                HarkAnalytics.trackEvent(eventName, getHashMapFromNotificationData(it))
            }
        }

        /**
         * Only non-null, non-blank fields are added, under camelCase keys that match the
         * NotificationData property names.
         */
        private fun getHashMapFromNotificationData(notificationData: NotificationData): Map<String, Any?> {
            val eventMap: MutableMap<String, Any?> = HashMap()
            if (!notificationData.answerId.isNullOrBlank()) {
                eventMap["answerId"] = notificationData.answerId
            }
            if (!notificationData.episodeSlug.isNullOrBlank()) {
                eventMap["episodeSlug"] = notificationData.episodeSlug
            }
            if (!notificationData.message.isNullOrBlank()) {
                eventMap["message"] = notificationData.message
            }
            if (!notificationData.pageType.isNullOrBlank()) {
                eventMap["pageType"] = notificationData.pageType
            }
            if (!notificationData.podcastSlug.isNullOrBlank()) {
                eventMap["podcastSlug"] = notificationData.podcastSlug
            }
            if (!notificationData.questionId.isNullOrBlank()) {
                eventMap["questionId"] = notificationData.questionId
            }
            if (!notificationData.triggerType.isNullOrBlank()) {
                eventMap["triggerType"] = notificationData.triggerType
            }
            if (!notificationData.url.isNullOrBlank()) {
                eventMap["url"] = notificationData.url
            }
            if (!notificationData.uid.isNullOrBlank()) {
                eventMap["uid"] = notificationData.uid
            }
            return eventMap
        }

        /**
         * Logs the percent through Timber, then sends page_scrolled with the page name and
         * percent.
         */
        fun scrollPercentSent(pageName: String, percent: Int) {
            Timber.i("scroll percentage -----: percent$percent")
            trackEvent("page_scrolled", AnalyticsMap.addDataInMap(mapOf(
                    "page_name" to pageName,
                    "scroll_percentage" to percent)))
        }

        /**
         * Both 0 and -1 count as "no start time". After one report the start time is reset to -1,
         * so later calls send nothing until something sets it again. For example, a start of 10000
         * ms and a current time of 12500 ms report startup_time 2.5.
         */
        fun timeTakenForUsableScreen() {
            if ((HarkClient.appStartTime != -1L) && (HarkClient.appStartTime != 0L)) {
                // Dividing by 1000f keeps the fractional seconds instead of truncating them to
                // whole seconds.
                val timeTakeInSec: Float = (System.currentTimeMillis() - HarkClient.appStartTime) / 1000f
                Timber.i("Usable Screen time:-----timeTakeInSec:$timeTakeInSec")
                trackEvent("app_startup_time", AnalyticsMap.addDataInMap(mapOf(
                        "startup_time" to timeTakeInSec)))
                HarkClient.appStartTime = -1L
            }
        }

        fun trackDownloadEvent(eventName: String, downloadableItem: DownloadableItem) {
            // The downloaded item's details are stored as JSON in its data field
            val params = when (downloadableItem.dataType) {
                ChildDownloadDataType.EPISODE -> {
                    // The item's JSON is parsed with a new Gson instance on each call. Malformed
                    // JSON makes Gson throw, and nothing here catches the exception.
                    getEpisodeMapFromEpisodeDetail(Gson().fromJson(downloadableItem.data, EpisodeDetail::class.java))
                            .apply { put("download_type", "episode") }
                }

                ChildDownloadDataType.ARTICLE -> {
                    getArticleMapFromArticle(Gson().fromJson(downloadableItem.data, Article::class.java))
                            .apply { put("download_type", "article") }
                }
            }
            if (params.isNotEmpty()) {
                trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            }
        }

        /**
         * A null question still produces a map holding download_type, because the builder returns
         * an empty map and download_type is then added.
         */
        fun trackDownloadHarklistEvent(eventName: String, question: Question?) {

            val params = getQuestionMapFromQuestion(question)
                    .apply { put("download_type", "harklist") }
            if (params.isNotEmpty()) {
                trackEvent(eventName, AnalyticsMap.addDataInMap(params))
            }
        }

        /**
         * Sends the storage message under the single key storage_warning.
         */
        fun trackDownloadStorageWarning(eventName: String, message: String) {
            val params = hashMapOf<String, Any?>().apply {
                put("storage_warning", message)
            }
            trackEvent(eventName, AnalyticsMap.addDataInMap(params))
        }

        /**
         * Sends the error text as one wrong_json parameter. A null input sends nothing.
         */
        fun homeJsonErrorData(errorData: String?) {
            errorData?.let {
                val map = hashMapOf<String, Any?>()
                map["error_reason_and_json"] = it
                trackEvent("wrong_json", AnalyticsMap.addDataInMap(map))
            }
        }

}
