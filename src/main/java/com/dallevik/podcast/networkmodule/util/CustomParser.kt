/*
 * Turns the server's JSON responses into typed model lists for the profile activity feed, explore
 * search, home screen and bookmarks. Most responses share one shape: an ordered array (`results`,
 * `activities` or `sections`) whose entries point by key into a shared `dictionary` object that
 * holds the actual payloads. The parsers walk that array in order, look each key up in the
 * dictionary, and let Gson build the model for it. Sectioned parsers first read the array through
 * `getSectionList`. They then choose a model and item type from each section's `designType` and
 * `dataType`, and number the items they keep with a running `count`. The `convertStringTo...Array`
 * helpers re-read loosely typed section data as typed lists.
 */
package com.dallevik.podcast.networkmodule.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.networkmodule.network.responses.ActivityDataType
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.responses.ActivityServerData
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.ApiData
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CategoryEpisodeData
import com.dallevik.podcast.networkmodule.network.responses.CategoryListWithTitle
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.ExploreSection
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.ListSection
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.QuestionSection
import com.dallevik.podcast.networkmodule.network.responses.Section
import com.dallevik.podcast.networkmodule.network.responses.SeeMore
import com.dallevik.podcast.networkmodule.network.responses.TagDataWithText
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Holds no fields. Every call builds its own `JSONObject` and `Gson` instances, so calls share no
 * state with one another and need no set-up or call order.
 */
object CustomParser {
    /**
     * Resolves the `results` array of keys against the top-level `dictionary` and returns one `T`
     * per key, in array order. If `results` is absent the list is empty. Malformed JSON, a missing
     * `dictionary` or a key with no dictionary entry throws `JSONException` to the caller rather
     * than being skipped. Being `inline` and `reified`, `T` is known at the call site, so no class
     * argument is passed.
     */
    inline fun <reified T> parseJson(jsonString: String): List<T> {
        val jsonObject = JSONObject(jsonString)
        val dictionaryObjects = ArrayList<T>()

        // Only the presence of `results` is checked. If it exists but is not an array,
        // `getJSONArray` throws.
        if (jsonObject.has("results")) {
            val results = jsonObject.getJSONArray("results")
            for (i in 0 until results.length()) {
                // The dictionary is looked up again on every pass, and only once `results` is
                // non-empty. An empty `results` array therefore returns an empty list even when
                // `dictionary` is missing.
                val dictionary = jsonObject.getJSONObject("dictionary")
                // Each element is turned into its string form before the lookup, so numeric and
                // string keys both work. For example, a `results` entry of 12 looks up dictionary
                // key "12".
                val obj = dictionary.getJSONObject(results.get(i).toString())
                // The dictionary entry goes back to text so Gson can map it. `T::class.java`
                // carries only the raw class, so any type arguments of a generic `T` are not kept;
                // the element fields are built from the raw class alone.
                val dictionaryObject = Gson().fromJson(
                    obj.toString(), T::class.java
                )
                dictionaryObjects.add(dictionaryObject)
            }
        }

        return dictionaryObjects
    }

    /**
     * The anonymous `TypeToken` subclass keeps the full `ArrayList<Audiobook>` type at runtime.
     * Gson therefore builds `Audiobook` elements instead of generic maps. The same pattern is
     * repeated for each typed list helper below.
     */
    fun convertStringToAudiobookArray(jsonString: String): ArrayList<Audiobook> {
        val listType: Type = object : TypeToken<ArrayList<Audiobook>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Used by the explore and home parsers to re-type section data that first went through
     * `Gson().toJson`, giving a list of `Question` objects.
     */
    fun convertStringToQuestionArray(jsonString: String): ArrayList<Question> {
        val listType: Type = object : TypeToken<ArrayList<Question>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Used only by the `tagsButton` home branch to rebuild the tag list inside a new
     * `TagDataWithText`.
     */
    fun convertStringToTagArray(jsonString: String): ArrayList<TagItem> {
        val listType: Type = object : TypeToken<ArrayList<TagItem>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Used for explore `answers` sections and home `answerList` sections after they are serialized
     * back to JSON.
     */
    fun convertStringToAnswerArray(jsonString: String): ArrayList<Answer> {
        val listType: Type = object : TypeToken<ArrayList<Answer>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Serves both episode lists and podcast lists: the explore `podcasts` section and the home
     * `podcastList` section also end up as `EpisodeDetail` elements.
     */
    fun convertStringToEpisodeArray(jsonString: String): ArrayList<EpisodeDetail> {
        val listType: Type = object : TypeToken<ArrayList<EpisodeDetail>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Used only for home `voicedarticleList` sections.
     */
    fun convertStringToArticleArray(jsonString: String): ArrayList<Article> {
        val listType: Type = object : TypeToken<ArrayList<Article>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Maps a single `JSONObject` to `T` by serializing it to text and handing it to Gson. As with
     * `parseJson`, only the raw class of the reified `T` is available to Gson.
     */
    inline fun <reified T> convertStringToObject(jsonObject: JSONObject): T {

        return Gson().fromJson(
            jsonObject.toString(), T::class.java
        )
    }

    /**
     * Builds the profile activity feed. Each `activities` entry is read as `ActivityServerData`.
     * Its `topic` and `target` keys are sorted by prefix, and matching question, answer or member
     * payloads are pulled from the dictionary. The actor's user record is required. Entries whose
     * actor lookup throws `JSONException` are logged and dropped, while every other entry is kept
     * in array order.
     */
    fun parseProfileActivityJson(jsonString: String): ArrayList<ActivityItem> {
        val jsonObject = JSONObject(jsonString)
        val dictionaryObjects = ArrayList<ActivityItem>()

        // With no `activities` key the result is empty. Bad JSON text still throws from the
        // `JSONObject` constructor above.
        if (jsonObject.has("activities")) {
            val results = jsonObject.getJSONArray("activities")
            for (i in 0 until results.length()) {
                // This lookup sits outside the try block below. A missing `dictionary` therefore
                // throws out of the whole method instead of dropping one entry.
                val dictionary = jsonObject.getJSONObject("dictionary")
                // The raw activity entry holds only keys and metadata (verb, time, topic, target,
                // actor). The related payloads are resolved from the dictionary below.
                val status = Gson().fromJson(
                    results.get(i).toString(), ActivityServerData::class.java
                )
                // The three slots start empty for each entry and are filled by the topic pass,
                // then the target pass. Whichever slots stay null are passed as null to
                // `ActivityItem`.
                var question: Question? = null
                var answer: Answer? = null
                var user: UserResponse? = null

                // These local helpers are declared inside the loop and capture nothing from it;
                // they depend only on their arguments. Each returns null when the key is absent
                // from the dictionary instead of throwing.
                fun getUserFromJson(dictionaryObjects: JSONObject, value: String?) =
                    if (dictionaryObjects.has(value)) {
                        val obj = dictionaryObjects.getJSONObject(value)
                        Gson().fromJson(
                            obj.toString(), UserResponse::class.java
                        )
                    } else
                        null

                // Same lookup as the user helper, producing an `Answer`.
                fun getAnswerFromJson(dictionaryObjects: JSONObject, value: String?) =
                    if (dictionaryObjects.has(value)) {
                        val obj = dictionaryObjects.getJSONObject(value)
                        Gson().fromJson(
                            obj.toString(), Answer::class.java
                        )
                    } else
                        null

                // Same lookup again, producing a `Question`. Only these three kinds of payload are
                // ever read from the dictionary here.
                fun getQuestionFromJson(dictionaryObjects: JSONObject, value: String?) =
                    if (dictionaryObjects.has(value)) {
                        val obj = dictionaryObjects.getJSONObject(value)
                        Gson().fromJson(
                            obj.toString(), Question::class.java
                        )
                    } else
                        null

                // Classifies a key only by its leading text. A key starting with "question" gives
                // QUESTION, a null key gives null, and any unmatched prefix falls back to NOTE.
                // NOTE and COMMUNITY keys are classified but no payload is loaded for them.
                fun getTypeFromString(value: String?) = when {
                    value == null -> null
                    value.startsWith("answer") -> ActivityDataType.ANSWER
                    value.startsWith("question") -> ActivityDataType.QUESTION
                    value.startsWith("note") -> ActivityDataType.NOTE
                    value.startsWith("member") -> ActivityDataType.MEMBER
                    value.startsWith("community") -> ActivityDataType.COMMUNITY
                    else -> ActivityDataType.NOTE
                }

                when {
                    // The topic pass runs first. When topic and target are both, for example,
                    // questions, the target pass below overwrites `question`, so the target's
                    // payload wins.
                    getTypeFromString(status.topic) == ActivityDataType.QUESTION -> {
                        question = getQuestionFromJson(dictionary, status.topic)
                    }
                    getTypeFromString(status.topic) == ActivityDataType.ANSWER -> {
                        answer = getAnswerFromJson(dictionary, status.topic)
                    }
                    getTypeFromString(status.topic) == ActivityDataType.MEMBER -> {
                        user = getUserFromJson(dictionary, status.topic)
                    }
                }

                when {
                    // The target pass fills whichever slot its prefix names. A topic starting with
                    // "question" and a target starting with "answer" leave both `question` and
                    // `answer` set on the same item.
                    getTypeFromString(status.target) == ActivityDataType.QUESTION -> {
                        question = getQuestionFromJson(dictionary, status.target)
                    }
                    getTypeFromString(status.target) == ActivityDataType.ANSWER -> {
                        answer = getAnswerFromJson(dictionary, status.target)
                    }
                    getTypeFromString(status.target) == ActivityDataType.MEMBER -> {
                        user = getUserFromJson(dictionary, status.target)
                    }
                }
                // Debug trace of the resolved types and ids for each entry. It runs before the
                // actor lookup, so it also logs entries that are dropped below.
                Timber.i("verb: ${status.verb} time ${status.time} topicType:${getTypeFromString(status.topic)} targetType ${getTypeFromString(status.target)} question${question?._id} ans ${answer?._id}, user${user?.uid}")

                // Only a `JSONException` is caught, so an entry is dropped when its actor key has
                // no dictionary object. Other exception types from Gson still end the whole parse.
                try {
                    // Constructor arguments are evaluated in order. The actor lookup inside them
                    // is what can throw, in which case nothing is added for this entry.
                    val activityItem = ActivityItem(
                        status.verb,
                        question,
                        answer,
                        user,
                        Gson().fromJson(
                            dictionary.getJSONObject(status.actor).toString(),
                            UserResponse::class.java
                        ),
                        status.time,
                        getTypeFromString(status.topic),
                        getTypeFromString(status.target)
                    )

                    dictionaryObjects.add(activityItem)

                } catch (exception: JSONException) {
                    // Logs the actor key that could not be resolved. The loop then carries on with
                    // the next activity.
                    Timber.i("not found in dictionary: " + status.actor)
                }
            }
        }

        // Items come out in the same order as the `activities` array, minus the entries that were
        // dropped.
        return dictionaryObjects
    }

    /**
     * Builds explore search results from the `sections` array. Each section whose `dataType` is
     * questions, answers, episodes or podcasts is looked up in the dictionary as an
     * `ExploreSection`. A section is kept only when its data is non-empty. Other data types are
     * ignored, and there is no try block, so a missing dictionary or data key throws out of this
     * method.
     */
    fun parseSearchExploreData(jsonString: String): ArrayList<CombineExploreItem> {
        val jsonObject = JSONObject(jsonString)
        val dictionaryObjects = ArrayList<CombineExploreItem>()

        if (jsonObject.has("sections")) {
            // The running index counts only the items actually added. If the first section is
            // empty and the next two have data, they get indexes 0 and 1.
            var count = 0
            // `getSectionList` returns an empty list on any read error, in which case this method
            // returns an empty result.
            getSectionList(jsonObject, "sections").forEach { section ->
                section?.let {
                    // The dictionary is read once per non-null section; if it is missing,
                    // `JSONException` propagates.
                    val dictionary = jsonObject.getJSONObject("dictionary")
                    // A null `dataType` becomes the empty string, which matches no branch, so that
                    // section is skipped.
                    when (section.dataType ?: "") {
                        "questions" -> {
                            // A null `dataKey` looks up the empty string. Unless the dictionary
                            // has such a key, this throws `JSONException` out of the method.
                            val obj = dictionary.getJSONObject(section.dataKey ?: "")
                            val exploreSection =
                                Gson().fromJson(obj.toString(), ExploreSection::class.java)
                            // A null or empty data list gives no item and does not advance
                            // `count`.
                            val isContentAvailable =
                                exploreSection.data.isNullOrEmpty().not()
                            if (isContentAvailable) {
                                // The section data goes back through `Gson().toJson` and into the
                                // typed helper, so `harklists` is a list of `Question` objects.
                                // `count` advances only after the item has been built.
                                dictionaryObjects.add(
                                    CombineExploreItem(
                                        count,
                                        dataType = section.dataType ?: "",
                                        harklists = CustomParser.convertStringToQuestionArray(
                                            Gson().toJson(exploreSection.data)
                                        ),
                                        title = exploreSection.title
                                    ).also { ++count }
                                )
                            }
                        }
                        "answers" -> {
                            // Same flow as the questions branch, but the data is re-typed as
                            // answers and stored in `answers`.
                            val obj = dictionary.getJSONObject(section.dataKey ?: "")
                            val exploreSection =
                                Gson().fromJson(obj.toString(), ExploreSection::class.java)
                            val isContentAvailable =
                                exploreSection.data.isNullOrEmpty().not()
                            if (isContentAvailable) {
                                dictionaryObjects.add(
                                    CombineExploreItem(
                                        count,
                                        dataType = section.dataType ?: "",
                                        answers = CustomParser.convertStringToAnswerArray(
                                            Gson().toJson(exploreSection.data)
                                        ),
                                        title = exploreSection.title
                                    ).also { ++count }
                                )
                            }

                        }
                        "episodes" -> {
                            // Same flow, with data re-typed as `EpisodeDetail` and stored in
                            // `episodeList`.
                            val obj = dictionary.getJSONObject(section.dataKey ?: "")
                            val exploreSection =
                                Gson().fromJson(obj.toString(), ExploreSection::class.java)
                            val isContentAvailable =
                                exploreSection.data.isNullOrEmpty().not()
                            if (isContentAvailable) {
                                dictionaryObjects.add(
                                    CombineExploreItem(
                                        count,
                                        dataType = section.dataType ?: "",
                                        episodeList = CustomParser.convertStringToEpisodeArray(
                                            Gson().toJson(exploreSection.data)
                                        ),
                                        title = exploreSection.title
                                    ).also { ++count }
                                )
                            }
                        }
                        "podcasts" -> {
                            // Podcast sections also use the episode helper, so `podcastList` holds
                            // `EpisodeDetail` elements; only the target field differs from the
                            // episodes branch.
                            val obj = dictionary.getJSONObject(section.dataKey ?: "")
                            val exploreSection =
                                Gson().fromJson(obj.toString(), ExploreSection::class.java)
                            val isContentAvailable =
                                exploreSection.data.isNullOrEmpty().not()
                            if (isContentAvailable) {
                                dictionaryObjects.add(
                                    CombineExploreItem(
                                        count,
                                        dataType = section.dataType ?: "",
                                        podcastList = CustomParser.convertStringToEpisodeArray(
                                            Gson().toJson(exploreSection.data)
                                        ),
                                        title = exploreSection.title
                                    ).also { ++count }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Items are in section order, and their indexes are contiguous from 0.
        return dictionaryObjects
    }

    /**
     * @param homeHeaderIncluded when false, item ids start from 1 instead of 0
     */
    fun parseHomeData(
        jsonString: String,
        homeHeaderIncluded: Boolean = true
    ): ArrayList<CombineHomeItem> {
        // Builds the home feed. Each section is dispatched first on `designType` and then on
        // `dataType`. Combinations that match no branch, sections with a null or unknown
        // `dataKey`, and sections whose payload fails an emptiness check add nothing and leave
        // `count` unchanged. A failure inside a branch adds an ERROR_HANDLING item in place of
        // that section instead of ending the parse.
        val dictionaryObjects = ArrayList<CombineHomeItem>()
        // With `homeHeaderIncluded` false, numbering starts at 1. The first kept section gets
        // index 1, the next 2, and so on.
        var count = if (!homeHeaderIncluded) 1 else 0

        val jsonObject = JSONObject(jsonString)
        // Without `sections` the result is empty. Bad JSON text throws from the constructor above,
        // because nothing here catches it.
        if (jsonObject.has("sections")) {
            // `section?.let` skips null entries, which Gson produces for JSON null elements in the
            // array.
            getSectionList(jsonObject, "sections").forEach { section ->
                section?.let {
                    // This lookup is outside every per-branch try block, so a missing `dictionary`
                    // throws out of `parseHomeData`.
                    val dictionary = jsonObject.getJSONObject("dictionary")
                    // The optional "see more" link is resolved before the section is dispatched.
                    // Only some branches attach it to their item.
                    var seeMore: SeeMore? = null
                    try {
                        // A null `seeMoreKey` or one missing from the dictionary leaves `seeMore`
                        // null. Any exception while parsing it is also swallowed and gives null,
                        // so a broken link never stops the section itself from being built.
                        seeMore = if (section.seeMoreKey != null && dictionary.has(section.seeMoreKey)) {
                            val seeMorObj = dictionary.getJSONObject(section.seeMoreKey)
                            Gson().fromJson(seeMorObj.toString(), SeeMore::class.java)
                        } else null
                    } catch (e: Exception) {
                        seeMore = null
                    }

                    // A null `designType` becomes the empty string, which matches no branch.
                    when (section.designType ?: "") {
                        "episodeListSectionType1", "episodeListSectionType2", "episodeListSectionVerticalType1" -> {
                            // The `api` data type yields a loading placeholder that carries
                            // `ApiData`. The `episodesList` and `episodeList` data types yield
                            // filled episode rows. Any other data type under these designs is
                            // ignored.
                            if ((section.dataType
                                    ?: "") == "api"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    // This key guard recurs in every home branch. It skips
                                    // sections whose data is absent without raising an error item.
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val apiData =
                                            Gson().fromJson(obj.toString(), ApiData::class.java)
                                        // The `?.let` skips the item if Gson returns null for the
                                        // payload. The type is then picked by design:
                                        // `episodeListSectionType1` gives LOADING_EPISODE_TYPE,
                                        // the vertical design gives VERTICAL_LOADING_EPISODE_TYPE,
                                        // and `episodeListSectionType2` gives
                                        // LOADING_EPISODE_TYPE_2.
                                        apiData?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = if (section.designType == "episodeListSectionType1") HomeItemType.LOADING_EPISODE_TYPE else if (section.designType == "episodeListSectionVerticalType1") HomeItemType.VERTICAL_LOADING_EPISODE_TYPE else HomeItemType.LOADING_EPISODE_TYPE_2,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    apiData = apiData,
                                                    seeMore = seeMore
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // `obj` is still null if `getJSONObject` threw, so the error
                                    // text starts with "null". Otherwise it carries the raw
                                    // dictionary entry that failed to map.
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            } else if (section.dataType == "episodesList" || section.dataType == "episodeList") {
                                // `obj` is declared outside the try so the catch block can report
                                // the entry being parsed when the failure occurred.
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // Unlike the other list branches, this one adds an item
                                        // even when the episode data is empty. `episodeList` is
                                        // then null or an empty mutable copy of
                                        // `categoryData.data`.
                                        val categoryData = Gson().fromJson(
                                            obj.toString(),
                                            CategoryEpisodeData::class.java
                                        )

                                        // The row type follows the same design mapping as the api
                                        // branch, but uses the filled types EPISODE_TYPE,
                                        // VERTICAL_EPISODE_TYPE and EPISODE_TYPE_2.
                                        dictionaryObjects.add(
                                            CombineHomeItem(
                                                index = count++,
                                                type = if (section.designType == "episodeListSectionType1") HomeItemType.EPISODE_TYPE else if (section.designType == "episodeListSectionVerticalType1") HomeItemType.VERTICAL_EPISODE_TYPE else HomeItemType.EPISODE_TYPE_2,
                                                designType = section.designType ?: "",
                                                dataType = section.dataType ?: "",
                                                episodeList = categoryData.data?.toMutableList(),
                                                categoryEpisodeData = categoryData,
                                                seeMore = seeMore,
                                                categoryTitle = categoryData.title
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    // The error item for a failed episode list section is numbered
                                    // from the current `count`; see `createErrorData`.
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "featuredPlaylistType1" -> {
                            // Only the `question` data type is handled for this design. The
                            // feature card carries one `Question` and no `seeMore`.
                            if ((section.dataType
                                    ?: "") == "question"
                            ) {
                                var obj : JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // `index = count++` is evaluated before the `question`
                                        // argument, so if the question lookup or mapping throws,
                                        // `count` has already moved on.
                                        dictionaryObjects.add(
                                            CombineHomeItem(
                                                index = count++,
                                                type = HomeItemType.PLAYLIST_FEATURE_TYPE,
                                                designType = section.designType ?: "",
                                                dataType = section.dataType ?: "",
                                                question = dictionary.getJSONObject(section.dataKey)
                                                    .let {
                                                        // The dictionary entry is read a second time here
                                                        // rather than reusing `obj`; both reads return the
                                                        // same object.
                                                        Gson().fromJson(
                                                            it.toString(),
                                                            Question::class.java
                                                        )
                                                    }
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "listType1" -> {
                            // Here the try wraps the `dataType` check too, so every failure in
                            // this design is turned into an error item.
                            var obj: JSONObject? = null
                            try {
                                // Only `categoryList` data is handled under `listType1`, and it
                                // becomes an EXPLORE_THEMES item.
                                if ((section.dataType
                                        ?: "") == "categoryList"
                                ) {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val categoryListWithTitle = Gson().fromJson(
                                            obj.toString(),
                                            CategoryListWithTitle::class.java
                                        )

                                        categoryListWithTitle?.let {
                                            // Both a non-empty `data` list and a non-blank `title`
                                            // are required. A list with a blank title adds nothing
                                            // and leaves `count` unchanged.
                                            if (categoryListWithTitle.data.isNullOrEmpty()
                                                    .not() && categoryListWithTitle.title.isNullOrBlank()
                                                    .not()
                                            ) {
                                                dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = HomeItemType.EXPLORE_THEMES,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        categoryListWithTitle = categoryListWithTitle
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // The error item for this design uses the same numbering rule as
                                // every other branch.
                                dictionaryObjects.add(createErrorData(count, e, obj))
                            }
                        }
                        "singleButtonType1" -> {
                            // Single-button sections are not filtered by `dataType`. Any section
                            // with this design and a resolvable key becomes a SINGLE_BUTTON item.
                            var obj: JSONObject? = null
                            try {
                                if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                    obj = dictionary.getJSONObject(section.dataKey)
                                    // The parsed `TagDataWithText` is stored as is, unlike the
                                    // `tagsButton` branch, which re-types its tag list first.
                                    val tagDataWithText = Gson().fromJson(
                                        obj.toString(), TagDataWithText::class.java
                                    )
                                    dictionaryObjects.add(
                                        CombineHomeItem(
                                            index = count++,
                                            type = HomeItemType.SINGLE_BUTTON,
                                            designType = section.designType ?: "",
                                            dataType = section.dataType ?: "",
                                            tagWithButton = tagDataWithText
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                dictionaryObjects.add(createErrorData(count, e, obj))
                            }
                        }
                        "playlistListSectionType1", "playlistListSectionVerticalType1" -> {
                            // The `api` data type gives a DYNAMIC_HARKLIST_LOADING_TYPE
                            // placeholder whose title falls back to the empty string. The
                            // `category`, `subcategory` and `series` types give filled rows, and
                            // `questionList` gives a QUESTION_TYPE row.
                            if ((section.dataType
                                    ?: "") == "api"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // Gson maps the dictionary entry straight to `ApiData`.
                                        // The `?.let` that follows skips the item when the result
                                        // is null.
                                        val apiData =
                                            Gson().fromJson(obj.toString(), ApiData::class.java)
                                        apiData?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.DYNAMIC_HARKLIST_LOADING_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    apiData = apiData,
                                                    seeMore = seeMore,
                                                    categoryTitle = apiData.title ?: ""
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            } else if (section.dataType == "category" || section.dataType == "subcategory" || section.dataType == "series") {
                                // All three data types share the `Category` model and one
                                // emptiness check. They differ only in which item field receives
                                // the model and which item types are used.
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // The series and subcategory payloads are also read as
                                        // `Category`, so they must fit that model's fields.
                                        val categoryData = Gson().fromJson(
                                            obj.toString(), Category::class.java
                                        )
                                        // A category with no questions is dropped without an error
                                        // item, and `count` is not advanced.
                                        if (categoryData != null && categoryData.questions.isNullOrEmpty().not()) {
                                            // The vertical design gives the VERTICAL_* item type
                                            // and any other design under this branch gives
                                            // HORIZONTAL_*. For example, a `series` section with
                                            // `playlistListSectionVerticalType1` becomes
                                            // VERTICAL_SERIES_VIEW_TYPE with the model in
                                            // `series`.
                                            when (section.dataType) {
                                                "category" -> dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = if (section.designType == "playlistListSectionVerticalType1") HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE else HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        seeMore = seeMore,
                                                        category = categoryData,
                                                        categoryTitle = categoryData.title
                                                    )
                                                )
                                                "subcategory" -> dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = if (section.designType == "playlistListSectionVerticalType1") HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE else HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        seeMore = seeMore,
                                                        subCategory = categoryData,
                                                        categoryTitle = categoryData.title
                                                    )
                                                )
                                                "series" -> dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = if (section.designType == "playlistListSectionVerticalType1") HomeItemType.VERTICAL_SERIES_VIEW_TYPE else HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        seeMore = seeMore,
                                                        series = categoryData,
                                                        categoryTitle = categoryData.title
                                                    )
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            } else if (section.dataType == "questionList") {
                                // A question list is read as a generic `ListSection`, then its
                                // data is re-typed through `convertStringToQuestionArray`.
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val questionListSection = Gson().fromJson(
                                            obj.toString(), ListSection::class.java
                                        )
                                        // An empty or null `data` list drops the section; the
                                        // `title` is not checked here.
                                        if (questionListSection.data.isNullOrEmpty().not()) {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.QUESTION_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    questionList = convertStringToQuestionArray(
                                                        Gson().toJson(questionListSection.data)
                                                    ),
                                                    seeMore = seeMore,
                                                    categoryTitle = questionListSection.title
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "podcastListSectionType1", "podcastListSectionType2" -> {
                            // Podcast designs follow the same api-or-list split: `api` gives
                            // LOADING_PODCAST_TYPE, and `podcastList` gives a filled PODCAST_TYPE
                            // row.
                            if ((section.dataType
                                    ?: "") == "api"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val apiData =
                                            Gson().fromJson(obj.toString(), ApiData::class.java)
                                        apiData?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.LOADING_PODCAST_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    apiData = apiData,
                                                    seeMore = seeMore
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            } else if (section.dataType == "podcastList") {
                                // As in the other list branches, a missing key is skipped quietly,
                                // while an exception turns into an error item.
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // The podcast list data is re-typed with the episode
                                        // helper, so `podcastList` holds `EpisodeDetail` objects.
                                        val podcastListSection = Gson().fromJson(
                                            obj.toString(), ListSection::class.java
                                        )
                                        // Only a non-empty list produces a row; its `title`
                                        // becomes `categoryTitle`.
                                        if (podcastListSection.data.isNullOrEmpty().not()) {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.PODCAST_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    podcastList = convertStringToEpisodeArray(
                                                        Gson().toJson(podcastListSection.data)
                                                    ),
                                                    seeMore = seeMore,
                                                    categoryTitle = podcastListSection.title
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "bookListSectionType1" -> {
                            // Book sections need the `bookList` data type and a non-empty list.
                            // The list is re-typed into `Audiobook` objects for `bookList`.
                            if (section.dataType == "bookList") {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val audiobookListSection = Gson().fromJson(
                                            obj.toString(), ListSection::class.java
                                        )
                                        // When the list is empty nothing is added and `count`
                                        // stays the same for the next section.
                                        if (audiobookListSection.data.isNullOrEmpty().not()) {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.BOOK_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    bookList = convertStringToAudiobookArray(
                                                        Gson().toJson(audiobookListSection.data)
                                                    ),
                                                    seeMore = seeMore,
                                                    categoryTitle = audiobookListSection.title
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "answerListSectionType1" -> {
                            // Answer list sections need the `answerList` data type and are
                            // re-typed into `Answer` objects, otherwise following the book branch
                            // exactly.
                            if (section.dataType == "answerList") {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val answerListSection = Gson().fromJson(
                                            obj.toString(), ListSection::class.java
                                        )
                                        if (answerListSection.data.isNullOrEmpty().not()) {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.ANSWER_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    answerList = convertStringToAnswerArray(
                                                        Gson().toJson(answerListSection.data)
                                                    ),
                                                    seeMore = seeMore,
                                                    categoryTitle = answerListSection.title
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "voicedarticleListSectionType1" -> {
                            // Article list sections need the `voicedarticleList` data type and are
                            // re-typed into `Article` objects for `articleList`.
                            if (section.dataType == "voicedarticleList") {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val articleListSection = Gson().fromJson(
                                            obj.toString(), ListSection::class.java
                                        )
                                        if (articleListSection.data.isNullOrEmpty().not()) {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.ARTICLE_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    articleList = convertStringToArticleArray(
                                                        Gson().toJson(articleListSection.data)
                                                    ),
                                                    seeMore = seeMore,
                                                    categoryTitle = articleListSection.title
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "featuredPlaylistType2" -> {
                            // The featured-with-title design reads a `QuestionSection` wrapper and
                            // not a bare `Question`. Its header title becomes `categoryTitle`,
                            // with the empty string when it is absent.
                            if ((section.dataType
                                    ?: "") == "featureQuestion"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // Gson maps the wrapper object; the `question` check below
                                        // decides whether an item is produced.
                                        val featureQuestion = Gson().fromJson(
                                            obj.toString(), QuestionSection::class.java
                                        )
                                        featureQuestion?.let {
                                            // A wrapper without a question adds nothing, even if
                                            // it has a header title.
                                            if (featureQuestion.question != null) {
                                                dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        question = featureQuestion.question,
                                                        categoryTitle = featureQuestion.headerTitle ?: ""
                                                    )
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "featuredPlaylistTypeWeeklyHark1" -> {
                            // This design takes either `api`, which gives a loading placeholder
                            // with `ApiData` and `seeMore`, or `question`, which gives a
                            // FEATURE_YOUR_WEEKLY_HARK item holding a bare `Question` and no
                            // `seeMore`.
                            if ((section.dataType
                                    ?: "") == "api"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val apiData =
                                            Gson().fromJson(obj.toString(), ApiData::class.java)
                                        apiData?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.DYNAMIC_WEEKLY_HARK_LOADING_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    apiData = apiData,
                                                    seeMore = seeMore,
                                                    categoryTitle = apiData.title ?: ""
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            } else if ((section.dataType
                                    ?: "") == "question"
                            ) {
                                // The question branch of this design is independent of the api
                                // branch above. A section runs one or the other according to its
                                // `dataType`.
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // The dictionary entry is mapped straight to `Question`; a
                                        // null result from Gson skips the item.
                                        val question =
                                            Gson().fromJson(obj.toString(), Question::class.java)
                                        question?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.FEATURE_YOUR_WEEKLY_HARK,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    question = question
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "featuredPlaylistBigHeaderType1", "featuredPlaylistBigHeaderExpandingType1" -> {
                            // Both big-header designs read a `Question`.
                            // `featuredPlaylistBigHeaderType1` maps to HEADER_TYPE, and the
                            // expanding variant maps to VERTICAL_HEADER_TYPE.
                            if ((section.dataType
                                    ?: "") == "question"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        // The local named `category` holds a `Question` object
                                        // here; it is passed as the item's `question`.
                                        val category = Gson().fromJson(
                                            obj.toString(), Question::class.java
                                        )
                                        category?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = if (section.designType == "featuredPlaylistBigHeaderType1") HomeItemType.HEADER_TYPE else HomeItemType.VERTICAL_HEADER_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    question = category
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "categoryHeaderType1", "categoryHeaderType2", "categoryHeaderType3", "categoryHeaderType4" -> {
                            // All four category header designs produce the same HEADER_TYPE item
                            // with the `Category` in `category`. The design name itself is kept in
                            // `designType`.
                            if ((section.dataType
                                    ?: "") == "category"
                            ) {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        // Unlike the category list branch, no check on the
                                        // category's questions is made here; any non-null
                                        // `Category` is added.
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val category = Gson().fromJson(
                                            obj.toString(), Category::class.java
                                        )
                                        category?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.HEADER_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    category = category,
                                                    seeMore = seeMore
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                        "horizontalListType1" -> {
                            // This branch mirrors `listType1` but produces HORIZONTAL_CATEGORY.
                            // The whole `dataType` check again sits inside the try.
                            var obj: JSONObject? = null
                            try {
                                // Data types other than `categoryList` add nothing for this
                                // design.
                                if(section.dataType == "categoryList") {
                                    if (section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val categoryListWithTitle = Gson().fromJson(
                                            obj.toString(),
                                            CategoryListWithTitle::class.java
                                        )

                                        categoryListWithTitle?.let {
                                            // The same non-empty data and non-blank title rule as
                                            // `listType1` applies.
                                            if (categoryListWithTitle.data.isNullOrEmpty().not() &&
                                                categoryListWithTitle.title.isNullOrBlank().not()) {
                                                dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = HomeItemType.HORIZONTAL_CATEGORY,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        categoryListWithTitle = categoryListWithTitle
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                dictionaryObjects.add(createErrorData(count, e, obj))
                            }
                        }
                        "tagsWithButton", "tagsWithButton2" -> {
                            // Both tag designs share this branch; the design name is kept in
                            // `designType` so the two can be told apart later.
                            var obj: JSONObject? = null
                            try {
                                // The key guard runs before `dataType` is checked, so a section
                                // with an unknown data type and a valid key is skipped quietly.
                                if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                    // The `api` data type gives a loading placeholder and the
                                    // `tagsButton` data type gives a filled TAG_BUTTON item. Other
                                    // data types add nothing.
                                    when (section.dataType) {
                                        "api" -> {
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val apiData =
                                                Gson().fromJson(obj.toString(), ApiData::class.java)
                                            apiData?.let {
                                                dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = HomeItemType.DYNAMIC_TAG_BUTTON_LOADING_TYPE,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        apiData = apiData,
                                                        seeMore = seeMore
                                                    )
                                                )
                                            }
                                        }
                                        "tagsButton" -> {
                                            // `obj` is set before mapping, so a failure below
                                            // reports this entry in the error item.
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val tagData = Gson().fromJson(
                                                obj.toString(), TagDataWithText::class.java
                                            )

                                            // Only the tag list is checked; a tag section with no
                                            // tags is dropped.
                                            if (tagData.tagList.isNullOrEmpty()
                                                    .not()
                                            ) {
                                                // A new `TagDataWithText` is built rather than the
                                                // parsed one being reused. Its tag list is re-typed
                                                // into `TagItem` objects, and a missing section
                                                // title or description becomes the empty string.
                                                dictionaryObjects.add(
                                                    CombineHomeItem(
                                                        index = count++,
                                                        type = HomeItemType.TAG_BUTTON,
                                                        designType = section.designType
                                                            ?: "",
                                                        dataType = section.dataType ?: "",
                                                        tagWithButton = TagDataWithText(
                                                            title = tagData.title,
                                                            action = tagData.action,
                                                            tagList = convertStringToTagArray(
                                                                Gson().toJson(
                                                                    tagData.tagList
                                                                )
                                                            ),
                                                            sectionDescription = tagData.sectionDescription
                                                                ?: "",
                                                            sectionTitle = tagData.sectionTitle
                                                                ?: ""
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                dictionaryObjects.add(createErrorData(count, e, obj))
                            }
                        }
                        "partnerHeaderType1" -> {
                            // Partner headers need the `partner` data type and become a
                            // PARTNER_HEADER_TYPE item with no `seeMore`.
                            if (section.dataType == "partner") {
                                var obj: JSONObject? = null
                                try {
                                    if(section.dataKey != null && dictionary.has(section.dataKey)) {
                                        obj = dictionary.getJSONObject(section.dataKey)
                                        val partner =
                                            Gson().fromJson(obj.toString(), Partner::class.java)
                                        partner?.let {
                                            dictionaryObjects.add(
                                                CombineHomeItem(
                                                    index = count++,
                                                    type = HomeItemType.PARTNER_HEADER_TYPE,
                                                    designType = section.designType ?: "",
                                                    dataType = section.dataType ?: "",
                                                    partner = partner
                                                )
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    dictionaryObjects.add(createErrorData(count, e, obj))
                                }
                            }
                        }
                    }
                }
            }
        }

        // Successful items are numbered in section order from the starting `count`. Error items
        // are placed at the position of the section that failed.
        return dictionaryObjects
    }

    /**
     * Reads the named array as a list of `Section`. Any failure, such as a missing key, a
     * non-array value or an element Gson cannot map, is logged and yields an empty list, so
     * callers simply produce no items.
     */
    private fun getSectionList(jsonObject: JSONObject, sections: String): ArrayList<Section> {
        return try {
            val listType: Type = object : TypeToken<ArrayList<Section>>() {}.type
            // The array is serialized back to text for Gson. The result is cast to
            // `ArrayList<Section>`; the element type is enforced by the `TypeToken`, not by the
            // cast.
            Gson().fromJson<Any>(jsonObject.getJSONArray(sections).toString(), listType) as ArrayList<Section>
        } catch (e: Exception) {
            // Logs with the error level; this is the only error-level log in the parser, and the
            // other failures are logged at info level or not at all.
            Timber.e(e)
            arrayListOf()
        }
    }

    /**
     * Builds the placeholder that `parseHomeData` inserts when a section fails. Its text joins the
     * raw dictionary entry and the exception message.
     */
    private fun createErrorData(
        count : Int,
        e: Exception,
        obj: JSONObject?
    ): CombineHomeItem {
        // The index is `count + 1` and the caller's `count` is not advanced. If a section fails
        // while `count` is 2, the error item gets index 3, and the next successful section still
        // gets 2. Kotlin's nullable string `plus` turns a null `obj` into the text "null reason :
        // " followed by the message.
        return CombineHomeItem(
            index = count + 1,
            type = HomeItemType.ERROR_HANDLING,
            designType = "",
            dataType = "errorData",
            errorData = obj?.toString() + " reason : " + e.message
        )
    }

    /**
     * Builds bookmark cards from `sections`, handling four designs, each tied to one data type:
     * answer clips, episodes, articles and question playlists. Unlike `parseHomeData`, failures
     * never add error items. Each branch only logs the raw entry, and an outer catch turns any
     * other failure into a log line plus the items gathered so far.
     */
    fun parseBookmarkData(jsonString: String): ArrayList<CombineBookmarkItem> {
        val dictionaryObjects = ArrayList<CombineBookmarkItem>()
        // Indexes start at 0 and advance only when a card is added, so they stay contiguous across
        // skipped and failed sections.
        var count = 0

        // The outer try also covers the `JSONObject` constructor and the dictionary lookup.
        // Malformed input therefore returns an empty list instead of throwing.
        try {
            val jsonObject = JSONObject(jsonString)

            if (jsonObject.has("sections")) {
                // As in the other sectioned parsers, an unreadable `sections` array gives an empty
                // list, and null entries are skipped.
                getSectionList(jsonObject, "sections").forEach { section ->
                    section?.let {
                        val dictionary = jsonObject.getJSONObject("dictionary")
                        // A design with a mismatched data type, such as `clipCard` with anything
                        // other than `answer`, adds nothing.
                        when (section.designType ?: "") {
                            "clipCard" -> {
                                if (section.dataType == "answer") {
                                    var obj: JSONObject? = null
                                    try {
                                        // Here a blank `dataKey` is rejected as well as a null
                                        // one. A section whose `dataKey` is "" is skipped without
                                        // ever looking up the dictionary.
                                        if(!section.dataKey.isNullOrBlank() && dictionary.has(section.dataKey)) {
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val clip =
                                                Gson().fromJson(obj.toString(), Answer::class.java)
                                            clip?.let {
                                                dictionaryObjects.add(
                                                    CombineBookmarkItem(
                                                        index = count++,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        answer = clip
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Only the raw entry is logged. When the lookup itself
                                        // failed, `obj` is still null and the log shows the text
                                        // "null".
                                        Timber.i(obj?.toString().toString())
                                    }
                                }
                            }
                            "episodeCard" -> {
                                // Episode cards read an `EpisodeDetail` and store it in
                                // `episodeDetail`, following the same guard, numbering and logging
                                // as the clip branch.
                                if (section.dataType == "episode") {
                                    var obj: JSONObject? = null
                                    try {
                                        if(!section.dataKey.isNullOrBlank() && dictionary.has(section.dataKey)) {
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val episode = Gson().fromJson(
                                                obj.toString(), EpisodeDetail::class.java
                                            )
                                            episode?.let {
                                                dictionaryObjects.add(
                                                    CombineBookmarkItem(
                                                        index = count++,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        episodeDetail = episode
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Timber.i(obj?.toString().toString())
                                    }
                                }
                            }
                            "articleCard" -> {
                                // Article cards read an `Article` and follow the same guard,
                                // numbering and logging rules.
                                if (section.dataType == "article") {
                                    var obj: JSONObject? = null
                                    try {
                                        if(!section.dataKey.isNullOrBlank() && dictionary.has(section.dataKey)) {
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val article = Gson().fromJson(
                                                obj.toString(), Article::class.java
                                            )
                                            article?.let {
                                                dictionaryObjects.add(
                                                    CombineBookmarkItem(
                                                        index = count++,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        article = article,
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Timber.i(obj?.toString().toString())
                                    }
                                }
                            }
                            "harklistCard" -> {
                                // Question playlist cards need the `question` data type and store
                                // a `Question`.
                                if (section.dataType == "question") {
                                    var obj: JSONObject? = null
                                    try {
                                        if(!section.dataKey.isNullOrBlank() && dictionary.has(section.dataKey)) {
                                            obj = dictionary.getJSONObject(section.dataKey)
                                            val question = Gson().fromJson(
                                                obj.toString(), Question::class.java
                                            )
                                            question?.let {
                                                dictionaryObjects.add(
                                                    CombineBookmarkItem(
                                                        index = count++,
                                                        designType = section.designType ?: "",
                                                        dataType = section.dataType ?: "",
                                                        question = question
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Timber.i(obj?.toString().toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logs the whole input string at info level. Any cards added before the failure are
            // still returned.
            Timber.i(jsonString)
        }

        // Returns the cards in section order. The list may be partial if the outer catch ran.
        return dictionaryObjects
    }
}
