/*
 * Holds the string constants used as analytics event names and parameter names, grouped into
 * nested objects under Events, mostly by screen or feature. Nothing here computes anything or
 * holds mutable state: every member is a const String, so the objects serve only as namespaces and
 * the string literal is the only thing a caller passes on. Several groups reuse the same string
 * under different Kotlin paths, so choosing one path over another does not change the recorded
 * text. Events.Params holds the largest set of short snake_case names. A few groups, such as
 * SearchType, PlayableType, PlayedAs, PlayerType and Trigger, hold single nouns rather than
 * action-style names.
 */
package com.dallevik.podcast.analytics

/**
 * Declares nothing but the Events namespace, so every reference takes the form
 * AnalyticsConstants.Events.Group.NAME, or a shorter form after a nested object is imported.
 */
object AnalyticsConstants {
    /**
     * Each member below is a const val, so its literal is inlined at every use site. A changed
     * value reaches callers only when they are rebuilt, and the enclosing object names never
     * become part of the string.
     */
    object Events {

        /**
         * These two sit directly on Events rather than in a screen group, so they are reached as
         * Events.SCREEN_NAME and Events.PREVIOUS_SCREEN.
         */
        const val SCREEN_NAME = "screen_name"
        const val PREVIOUS_SCREEN = "previous_screen"

        /**
         * The tutorial strings here equal Params.TUTORIAL1 to TUTORIAL3. For example,
         * OnBoarding.TUTORIAL2 == Params.TUTORIAL2 is true because both are "tutorial2", so either
         * constant can be swapped for the other without changing the text.
         */
        object OnBoarding {
            const val GET_STARTED = "getstarted"
            const val TUTORIAL1 = "tutorial1"
            const val TUTORIAL2 = "tutorial2"
            const val TUTORIAL3 = "tutorial3"

            const val TUTORIAL_BEGIN = "tutorial_begin"
            const val TUTORIAL_COMPLETE = "tutorial_complete"
            /**
             * Holds the same "sign_in_link_clicked" as SignUp.SIGN_IN_LINK_CLICKED, so the text
             * alone does not show which of the two groups a caller used.
             */
            const val SIGN_IN_LINK_CLICKED = "sign_in_link_clicked"
        }

        object SignUp {
            /**
             * The value is the bare word "signup", with no "view_" prefix, while SIGNUP_THANKS
             * below is "view_signup_thanks". A search for the view_ prefix finds the second but
             * not this one.
             */
            const val VIEW_SIGNUP = "signup"
            /**
             * Equal to SignIn.GOOGLE_BTN_CLICKED, so sign-up and sign-in clicks produce identical
             * text unless some other value sent alongside tells them apart.
             */
            const val GOOGLE_BTN_CLICKED = "google_btn_clicked"
            const val APPLE_BTN_CLICKED = "apple_btn_clicked"
            const val SIGN_UP_BTN_CLICKED = "sign_up_btn_clicked"
            const val SIGN_UP = "sign_up"
            const val EMAIL_AND_PASSWORD_BTN_CLICKED = "email_and_password_btn_clicked"
            const val SIGN_IN_LINK_CLICKED = "sign_in_link_clicked"
            const val SIGN_IN_SKIP_LINK_CLICKED = "sign_in_skip_link_clicked"
            const val SIGNUP_THANKS = "view_signup_thanks"

            const val SIGNIN_ERROR = "signin_error"
            const val SIGNIN_CANCEL = "signin_cancel"

            /**
             * Same text as RecordIntro.CANCEL_BTN_CLICKED, but different from
             * SignIn.CANCEL_CLICKED, which is "cancel_clicked".
             */
            const val CANCEL_BTN_CLICKED = "cancel_btn_clicked"

            /**
             * Shares its simple name with Events.Params, and both hold a String named EMAIL with
             * different values: "emailLogin" here and "email" there. Importing the wrong one still
             * type-checks but changes the text sent, so code that uses both needs a qualified name
             * or an import alias.
             */
            object Params {
                const val GOOGLE = "googleLogin"
                const val APPLE = "appleLogin"
                const val EMAIL = "emailLogin"

                const val FACEBOOK = "facebookLogin"



                /**
                 * Same "coming_from" text as Events.Params.COMING_FROM, so either constant yields
                 * an identical key.
                 */
                const val COMING_FROM = "coming_from"
                const val SIGN_UP_METHOD = "sign_up_method"
            }

        }

        /**
         * Several values here repeat strings from other groups. PROFILE_BTN_CLICKED matches Home
         * and Search, PLAYLIST_CARD_CLICKED matches Home, and PLAY_CLIP_CARD_BTN_CLICKED and
         * CLIP_CARD_CLICKED match Search. For example, HarklistDetail.PLAYLIST_CARD_CLICKED ==
         * Home.PLAYLIST_CARD_CLICKED is true.
         */
        object HarklistDetail {
            const val VIEW_HARKLIST_DETAIL = "view_harklist_detail"
            const val SPONSORED_HARKLIST_IMPRESSION = "sponsored_harklist_impression"
            const val PROFILE_BTN_CLICKED = "profile_btn_clicked"
            const val FEATURED_HARKLIST_IMPRESSION = "featured_harklist_impression"
            const val PLAYLIST_CARD_CLICKED = "playlist_card_clicked"
            const val PLAYLIST_MORE_BTN_CLICKED = "playlist_more_btn_clicked"
            const val PLAYLIST_FOLLOW = "playlist_follow"
            const val PLAYLIST_UNFOLLOW = "playlist_unfollow"
            const val PLAY_PLAYLIST_HEADER_BTN_CLICKED = "play_playlist_header_btn_clicked"
            const val PLAY_CLIP_CARD_BTN_CLICKED = "play_clip_card_btn_clicked"
            const val PLAYLIST_EDIT_BTN_CLICKED = "playlist_edit_btn_clicked"
            const val CLIP_SUGGESTION_BTN_CLICKED = "clip_suggestion_btn_clicked"
            const val CLIP_CARD_CLICKED = "clip_card_clicked"
            const val PLAYLIST_SHARE = "playlist_share"
            const val PLAYLIST_SHARE_COPY_LINK = "playlist_share_copy_link"
            const val PLAYLIST_FLAG = "playlist_flag"
            const val HARKLIST_DELETE = "harklist_delete"
        }

        object Partner {
            const val PARTNER_CLICKED = "partner_clicked"
        }

        object Sponsor {
            const val SPONSOR_LINK_CLICKED = "sponsor_link_clicked"
        }

        object ClipDetail {
            const val VIEW_CLIP_DETAIL = "view_clip_detail"
            const val VIEW_EPISODE_LINK_CLICKED = "view_episode_link_clicked"
            const val PLAY_CLIP_HEADER_BTN_CLICKED = "play_clip_header_btn_clicked"
            const val CLIP_LIKE = "clip_like"
            const val CLIP_UNLIKE = "clip_unlike"
            const val CLIP_SAVE_BTN_CLICKED = "clip_save_btn_clicked"
            const val CLIP_APPROVE = "clip_approve"
            const val CLIP_REJECT = "clip_reject"
            const val CLIP_SHARE = "clip_share"
            const val CLIP_SHARE_COPY_LINK = "clip_share_copy_link"
            const val CLIP_SAVE_FINISHED = "clip_save_finished"
        }

        object Gated {
            const val SUBMIT_ACTIVATION_BTN_CLICKED = "submit_activation_btn_clicked"
            const val HARK_APP_SHARE = "hark_app_share"
            /**
             * The constant names say BUTTON while the values use "btn", matching the _btn_
             * spelling used across the file. A text search for recorded values has to use the
             * value spelling.
             */
            const val JOIN_WAITLIST_BUTTON_CLICKED="join_waitlist_btn_clicked"
            const val JOIN_WAITLIST_SUBMIT="join_waitlist_submit"
        }

        /**
         * PODCAST_EPISODE_SHARE here equals PodcastDetail.PODCAST_EPISODE_SHARE, both
         * "podcast_episode_share".
         */
        object EpisodeDetail {
            const val PLAY_EPISODE_HEADER_BTN_CLICKED = "play_episode_header_btn_clicked"
            const val PODCAST_EPISODE_UNLIKE = "podcast_episode_unlike"
            const val GO_TO_SHOW_BTN_CLICKED = "go_to_show_btn_clicked"
            const val LESS_EPISODE_DESC_LINK_CLICKED = "less_episode_desc_link_clicked"
            const val MORE_EPISODE_DESC_LINK_CLICKED = "more_episode_desc_link_clicked"
            const val PODCAST_EPISODE_LIKE = "podcast_episode_like"
            const val PODCAST_EPISODE_SHARE = "podcast_episode_share"
            const val PODCAST_EPISODE_SHARE_COPY_LINK = "podcast_episode_share_copy_link"
            const val EPISODE_CLIP_CARD_CLICKED = "episode_clip_card_clicked"
        }

        object PodcastDetail {
            const val PLAY_EPISODE_CARD_BTN_CLICKED = "play_episode_card_btn_clicked"
            const val PODCAST_SUBSCRIBE = "podcast_subscribe"
            const val PODCAST_SUBSCRIBE_SHARE_EMAIL = "podcast_subscribe_share_email"
            const val PODCAST_SUBSCRIBE_SHARE_EMAIL_CLOSED = "podcast_subscribe_share_email_closed"
            const val PODCAST_UNSUBSCRIBED = "podcast_unsubscribed"
            const val LESS_PODCAST_DESC_LINK_CLICKED = "less_podcast_desc_link_clicked"
            const val MORE_PODCAST_DESC_LINK_CLICKED = "more_podcast_desc_link_clicked"
            const val EPISODE_CARD_CLICKED = "episode_card_clicked"
            const val PODCAST_EPISODE_SHARE = "podcast_episode_share"
        }

        object AudiobookDetail {
            /**
             * The value mixes case as "audioBook_share". Kotlin string equality is case-sensitive,
             * so "audiobook_share" does not match it. The Params AUDIOBOOK_* names use the same
             * "audioBook" casing.
             */
            const val AUDIOBOOK_SHARE = "audioBook_share"
        }

        object CategoryDetail {
            const val SERIES_SHARE = "series_share"
        }

        object Library {
            const val LIBRARY_PODCASTS_TAB_SELECTED = "library_podcasts_tab_selected"
            const val LIBRARY_EPISODES_TAB_SELECTED = "library_episodes_tab_selected"
            const val LIBRARY_HARKLISTS_TAB_SELECTED = "library_harklists_tab_selected"
        }

        /**
         * DOWNLOAD_STORAGE_WARNING is "download_storage_warning", a different string from
         * Params.STORAGE_WARNING ("storage_warning"), so the two cannot be swapped for each other.
         */
        object Download {
            const val DOWNLOAD_START = "download_start"
            const val DOWNLOAD_FINISH = "download_finish"
            const val DOWNLOAD_FAIL = "download_fail"
            const val DOWNLOAD_RETRY = "download_retry"
            const val DOWNLOAD_DELETE = "download_delete"
            const val DOWNLOAD_STORAGE_WARNING = "download_storage_warning"

        }

        /**
         * PUSH_NOTIFICATION_CARD_CLICKED differs from
         * NotificationSetting.PUSH_NOTIFICATION_CHANGED, so the two constants produce separate
         * strings.
         */
        object Settings {
            const val FOLLOWERS_CARD_CLICKED = "followers_card_clicked"
            const val FOLLOWING_CARD_CLICKED = "following_card_clicked"
            const val CONTACT_EMAIL_CARD_CLICKED = "contact_email_card_clicked"
            const val CLAIM_PODCAST_CARD_CLICKED = "claim_podcast_card_clicked"
            const val PUSH_NOTIFICATION_CARD_CLICKED = "push_notification_card_clicked"
        }

        object SelectPodcast {
            const val VIEW_SELECT_PODCAST = "view_select_podcast"
        }

        object Home {
            /**
             * The value is the bare word "home", like VIEW_SIGNUP and VIEW_SIGNIN, unlike the
             * "view_" values in ClipDetail or HarklistDetail.
             */
            const val VIEW_HOME = "home"
            const val PROFILE_BTN_CLICKED = "profile_btn_clicked"
            const val FEATURED_HOME_HEADER_CLICKED = "featured_home_header_clicked"
            const val PLAY_FEATURED_BTN_CLICKED = "play_featured_btn_clicked"
            const val PLAYLIST_CARD_CLICKED = "playlist_card_clicked"
            const val PLAYLIST_LIKE = "playlist_like"
            const val PLAYLIST_UNLIKE = "playlist_unlike"
            const val PLAY_PLAYLIST_CARD_BTN_CLICKED = "play_playlist_card_btn_clicked"
            const val PAGE_SCROLLED = "page_scrolled"
            const val SECTION_IMPRESSION = "section_impression"
            /**
             * This event string "app_startup_time" differs from the Params.STARTUP_TIME key
             * "startup_time", so each must be used where its own text is expected.
             */
            const val APP_STARTUP_TIME = "app_startup_time"
        }

        object Search {
            const val VIEW_SEARCH_RESULTS = "view_search_results"
            const val PROFILE_BTN_CLICKED = "profile_btn_clicked"
            const val PODCAST_TAB_SELECTED = "podcast_tab_selected"
            const val CLIP_TAB_SELECTED = "clip_tab_selected"
            const val PROFILE_TAB_SELECTED = "profile_tab_selected"
            const val HARKLIST_TAB_SELECTED = "harklist_tab_selected"
            const val ALL_TAB_SELECTED = "all_tab_selected"
            const val PODCAST_CARD_CLICKED = "podcast_card_clicked"
            const val CLIP_CARD_CLICKED = "clip_card_clicked"
            const val PROFILE_CARD_CLICKED = "profile_card_clicked"
            const val PLAY_CLIP_CARD_BTN_CLICKED = "play_clip_card_btn_clicked"
            const val PROFILE_UNFOLLOW = "profile_unfollow"
            const val PROFILE_FOLLOW = "profile_follow"
            /**
             * Same "search" text as InterestTag.SEARCH.
             */
            const val SEARCH = "search"
            const val SEARCH_BY_TAG = "search_by_tag"
            /**
             * The name mixes case (All_) but the value is all lowercase, "all_tag_selected".
             * Referencing it requires the exact mixed-case name.
             */
            const val All_TAG_SELECTED = "all_tag_selected"
        }

        /**
         * These are single nouns. Several of them equal members of PlayableType or PlayedAs:
         * "episode", "clip", "podcast" and "publisher". ARTICLE here is "article", while
         * PlayableType.ARTICLE is "voicedarticle", so the two groups do not agree for articles.
         */
        object SearchType {
            const val ALL = "all"
            const val ARTICLE = "article"
            const val CLIP = "clip"
            const val EPISODE = "episode"
            const val HARKLIST = "harklist"
            const val PODCAST = "podcast"
            const val PROFILE = "profile"
            const val PUBLISHER = "publisher"
            const val TAG = "tag"
        }

        /**
         * The screen value is "signin" and the success value is "login", while the sign-up side
         * uses "sign_up". The two flows therefore use different wording for their completion
         * events.
         */
        object SignIn {

            const val VIEW_SIGNIN = "signin"
            const val GOOGLE_BTN_CLICKED = "google_btn_clicked"
            const val SIGN_UP_LINK_CLICKED = "sign_up_link_clicked"
            const val FORGOT_PASSWORD_LINK_CLICKED = "forgot_password_link_clicked"
            const val SIGN_IN_BTN_CLICKED = "sign_in_btn_clicked"
            const val LOGIN = "login"
            const val FB_BTN_CLICKED = "fb_btn_clicked"
            /**
             * "cancel_clicked" lacks the _btn_ segment that SignUp.CANCEL_BTN_CLICKED and
             * RecordIntro.CANCEL_BTN_CLICKED carry, so it is a separate string.
             */
            const val CANCEL_CLICKED = "cancel_clicked"
        }

        /**
         * PODCAST_CARD_CLICKED, PROFILE_FOLLOW and PROFILE_UNFOLLOW repeat Search's strings
         * exactly. The Kotlin group is the only difference between them.
         */
        object Profile {
            const val SETTING_BTN_CLICKED = "setting_btn_clicked"
            const val HISTORY_TAB_SELECTED = "history_tab_selected"
            const val ACTIVITY_TAB_SELECTED = "activity_tab_selected"
            const val PODCAST_CARD_CLICKED = "podcast_card_clicked"
            const val NOTIFICATION_QUESTION_LINK_CLICKED = "notification_question_link_clicked"
            const val NOTIFICATION_MEMBER_LINK_CLICKED = "notification_member_link_clicked"
            const val NOTIFICATION_ANSWER_LINK_CLICKED = "notification_answer_link_clicked"
            const val PROFILE_EDIT_BTN_CLICKED = "profile_edit_btn_clicked"
            const val PROFILE_FOLLOW = "profile_follow"
            const val PROFILE_SHARE = "profile_share"
            const val PROFILE_UNFOLLOW = "profile_unfollow"
        }

        object UpdateProfile {
            const val PROFILE_PIC_BTN_CLICKED = "profile_pic_btn_clicked"
            const val PROFILE_UPDATE_CONTINUE_BTN_CLICKED = "profile_update_continue_btn_clicked"
        }

        /**
         * The two values "auto" and "resume" are plain words. "resume" is a different string from
         * Player.PLAY_PROGRESS_RESUME ("play_progress_resume").
         */
        object Trigger {
            const val AUTO = "auto"
            const val RESUME = "resume"
        }

        object ListenPodcast {
            const val IMPORT_FROM_SPOTIFY_BTN_CLICKED = "import_from_spotify_btn_clicked"
            const val IMPORT_FROM_OPML_BTN_CLICKED = "import_from_opml_btn_clicked"
            const val IMPORT_FROM_SPOTIFY_SUCCESS = "import_from_spotify_success"
            const val IMPORT_FROM_OPML_SUCCESS = "import_from_opml_success"
            const val IMPORT_PODCAST_ERROR = "import_podcast_error"
            const val PODCAST_SELECTED = "podcast_selected"
            const val PODCAST_UNSELECTED = "podcast_unselected"

            const val SELF_SELECT_PODCASTS_BTN_CLICKED = "self_select_podcasts_btn_clicked"
            const val PODCAST_SELECTION_CONTINUE_BTN_CLICKED = "podcast_selection_continue_btn_clicked"
            const val SKIP_PODCAST_SELECTION = "skip_podcast_selection"

        }

        object ClaimPodcast {
            const val CLAIMED_PODCAST = "claimed_podcast"
        }

        /**
         * Mixes event-style names with short words: NAME is "name", ID is "id" (equal to
         * Params.ID), and SEARCH is "search" (equal to Search.SEARCH).
         */
        object InterestTag {
            const val SEARCH = "search"
            const val NAME = "name"
            const val TAG_BTN_SELECTED = "tag_btn_selected"
            const val TAG_BTN_UNSELECTED = "tag_btn_unselected"
            /**
             * The name is shorter than its value, "tag_selection_continue_btn_clicked". Matching
             * against recorded text needs the full value.
             */
            const val CONTINUE_BTN_CLICK = "tag_selection_continue_btn_clicked"
            const val TAG_LOAD_MORE="tag_load_more"
            const val ID: String = "id"

        }

        object Article {
            const val ARTICLE_CARD_CLICKED = "article_card_clicked"
            const val ARTICLE_PUBLISHER_SHARE = "article_publisher_share"
            const val GO_TO_PUBLISHER_BTN_CLICKED = "go_to_publisher_btn_clicked"
            const val ARTICLE_LIKE = "article_like"
            const val ARTICLE_UNLIKE = "article_unlike"
            const val ARTICLE_SHARE = "article_share"
            const val ARTICLE_SHARE_COPY_LINK = "article_share_copy_link"
            /**
             * This name and the next both hold "article_clip_card_clicked". Either one produces
             * the same text, and a `when` with both as branches only ever takes the first.
             */
            const val ARITCLE_CLIP_CARD_CLICKED = "article_clip_card_clicked"
            const val ARTICLE_CLIP_CARD_CLICKED = "article_clip_card_clicked"
            const val PLAY_ARTICLE_CARD_BTN_CLICKED = "play_article_card_btn_clicked"
            const val PLAY_ARTICLE_HEADER_BTN_CLICKED = "play_article_header_btn_clicked"
        }


        object CreateHarklist {
            const val PLAYLIST_PUBLIC_BTN_CLICKED = "playlist_public_btn_clicked"
            const val PLAYLIST_ADD_DESCRIPTION_BTN_CLICKED = "playlist_add_description_btn_clicked"
            const val CREATE_HARKLIST_FINISHED = "create_harklist_finished"
            const val VIEW_CREATE_HARKLIST = "view_create_harklist"
        }

        /**
         * PLAYLIST_ADD_DESCRIPTION_BTN_CLICKED here has the same text as
         * CreateHarklist.PLAYLIST_ADD_DESCRIPTION_BTN_CLICKED, so the create and edit screens
         * share that string.
         */
        object EditHarklist {
            const val VIEW_HARKLIST_EDIT = "view_harklist_edit"
            const val PLAYLIST_COLOR_CHANGE_BTN_CLICKED = "playlist_color_change_btn_clicked"
            const val PLAYLIST_RECORD_INTRO_BTN_CLICKED = "playlist_record_intro_btn_clicked"
            const val PLAYLIST_ADD_DESCRIPTION_BTN_CLICKED = "playlist_add_description_btn_clicked"
            const val PLAYLIST_CLIP_REORDER = "playlist_clip_reorder"
            const val CLIP_DELETE = "clip_delete"
            const val PLAYLIST_EDIT_FINISHED = "playlist_edit_finished"
            const val CLIP_EDIT_BTN_CLICKED = "clip_edit_btn_clicked"
            const val PLAYLIST_UPDATE = "playlist_update"
        }

        /**
         * The first two names end in BTN_CLICKED, but their values are "bookmark_item" and
         * "unbookmark_item", with no "btn" or "clicked".
         */
        object Bookmark {
            const val BOOKMARK_BTN_CLICKED = "bookmark_item"
            const val UNBOOKMARK_BTN_CLICKED = "unbookmark_item"
            const val BOOKMARKS_SORTING_DONE = "bookmarks_sorting_done"
            const val PLAY_BOOKMARK_LIST_BTN_CLICKED = "play_bookmark_list_btn_clicked"

        }

        object SelectEpisode {
            const val VIEW_SELECT_EPISODE = "view_select_episode"
        }

        object RecordIntro {
            const val VIEW_RECORD_INTRO = "view_record_intro"
            const val RECORD_INTRO_BTN_CLICKED = "record_intro_btn_clicked"
            const val RECORD_STOP_INTRO_BTN_CLICKED = "record_stop_intro_btn_clicked"
            const val PLAY_RECORD_BTN_CLICKED = "play_record_btn_clicked"
            const val PAUSE_RECORD_BTN_CLICKED = "pause_record_btn_clicked"
            const val CANCEL_BTN_CLICKED = "cancel_btn_clicked"
            const val RETAKE_RECORD_BTN_CLICKED = "retake_record_btn_clicked"
            const val INTRO_DELETE_BTN_CLICKED = "intro_delete_btn_clicked"
            const val CLIP_INTRO_RECORD_FINISHED = "clip_intro_record_finished"
        }

        object SelectHarklist {
            const val VIEW_SELECT_HARKLIST = "view_select_harklist"
            const val CLIP_SELECT_HARKLIST_FINISHED = "clip_select_harklist_finished"
        }

        object CreateClip {
            const val CREATE_CLIP_BTN_CLICKED = "create_clip_btn_clicked"
            const val PODCAST_EPISODE_ASSET_LOAD = "podcast_episode_asset_load"
            const val CLIP_SELECT_PODCAST_FINISHED = "clip_select_podcast_finished"
            const val CLIP_SELECT_EPISODE_FINISHED = "clip_select_episode_finished"
            const val CREATE_HARKLIST_BTN_CLICKED = "create_harklist_btn_clicked"
            const val CREATE_GET_STARTED_BTN_CLICKED = "create_get_started_btn_clicked"
        }

        object Trimmer {
            const val CLIP_TRIMMING_FINISHED = "clip_trimming_finished"
            const val VIEW_CLIP_TRIM = "view_clip_trim"
            const val SEEK_BACKWARD_TRIMMER_BTN_CLICKED = "seek_backward_trimmer_btn_clicked"
            const val PLAY_TRIMMER_BTN_CLICKED = "play_trimmer_btn_clicked"
            const val PAUSE_TRIMMER_BTN_CLICKED = "pause_trimmer_btn_clicked"
            const val SEEK_FORWARD_TRIMMER_BTN_CLICKED = "seek_forward_trimmer_btn_clicked"
            const val CURRENT_TIME_TRIMMER_SCRUB = "current_time_trimmer_scrub"
            const val ZOOM_OUT_TRIMMER_BTN_CLICKED = "zoom_out_trimmer_btn_clicked"
            const val ZOOM_IN_TRIMMER_BTN_CLICKED = "zoom_in_trimmer_btn_clicked"
            const val START_TIME_TRIMMER_SCRUB = "start_time_trimmer_scrub"
            const val END_TIME_TRIMMER_SCRUB = "end_time_trimmer_scrub"
            const val SET_START_TIME_TRIMMER_BTN_CLICKED = "set_start_time_trimmer_btn_clicked"
            const val SET_END_TIME_TRIMMER_BTN_CLICKED = "set_end_time_trimmer_btn_clicked"
        }

        object ClipName {
            const val VIEW_CLIP_NAME = "view_clip_name"
            const val CLIP_NAME_FINISHED = "clip_name_finished"
            const val CLIP_RECORD_INTRO_BTN_CLICKED = "clip_record_intro_btn_clicked"
        }

        /**
         * Values mix case and two names collide. ARTICLE and VOICEDARTICLE are both
         * "voicedarticle", so in a `when` over a string the later branch is unreachable. Case also
         * matters: "voicedArticle_intro".startsWith(ARTICLE) is false, because "voicedA" differs
         * from "voiceda". AUDIOBOOK holds "bookChapter", and AUDIOBOOK_INTRO extends it as
         * "bookChapter_intro".
         */
        object PlayableType {
            const val EPISODE = "episode"
            const val CLIP = "clip"
            const val ARTICLE = "voicedarticle"
            const val AUDIOBOOK = "bookChapter"
            const val AUDIOBOOK_INTRO = "bookChapter_intro"
            const val CHAPTER = "chapter"
            const val EPISODE_CONVERTED = "episodeConverted"
            const val PUBLISHER = "publisher"
            const val HARKLIST_OUTRO = "harklist_outro"
            const val HARKLIST_INTRO = "harklist_intro"
            const val PODCAST_INTRO = "podcast_intro"
            const val VOICEDARTICLE = "voicedarticle"
            const val PODCAST = "podcast"
            const val VOICEDARTICLE_INTRO = "voicedArticle_intro"

        }

        object SeriesDetail {
        }

        /**
         * "chapter", "clip" and "episode" equal the PlayableType members of the same names, but
         * ARTICLE is "article", not PlayableType's "voicedarticle".
         */
        object PlayedAs {
            const val CLIP = "clip"
            const val EPISODE = "episode"
            const val ARTICLE = "article"
            const val CHAPTER = "chapter"
        }

        /**
         * Unlike the lowercase values elsewhere, these are capitalised, "Trimmer_Player" and
         * "Main_Player". Case-sensitive comparisons must match that casing.
         */
        object PlayerType {
            const val TRIMMER_PLAYER = "Trimmer_Player"
            const val MAIN_PLAYER = "Main_Player"
        }

        object Player {
            const val PLAY = "play"
            const val PAUSE = "pause"
            const val STOP = "stop"
            const val BUFFERING = "buffering"
            const val PLAY_PROGRESS = "play_progress"
            const val PLAY_RATE_CHANGE = "play_rate_change"
            const val PLAY_TIME = "play_time"
            const val PLAY_PROGRESS_RESUME = "play_progress_resume"
            const val CLIP_SKIPPED_EARLY = "clip_skipped_early"
        }

        object FullPlayer {
            const val FULL_PLAYER_VIEW_PODCAST_BTN_CLICKED = "full_player_view_podcast_btn_clicked"
            const val FULL_PLAYER_PLAY_FROM_LIST = "full_player_play_from_list"
            const val FULL_PLAYER_VIEW_EPISODE_BTN_CLICKED = "full_player_view_episode_btn_clicked"
            const val FULL_PLAYER_CLIP_SAVE_BTN_CLICKED = "full_player_clip_save_btn_clicked"
            const val FULL_PLAYER_SEEK_BACKWARD_BTN_CLICKED =
                "full_player_seek_backward_btn_clicked"
            const val FULL_PLAYER_PLAY_BTN_CLICKED = "full_player_play_btn_clicked"
            /**
             * The four FULL_PLAYER_PLAY_AS_* values end in article, clip, chapter and episode, the
             * same four words held by PlayedAs.
             */
            const val FULL_PLAYER_PLAY_AS_ARTICLE = "full_player_play_as_article"
            const val FULL_PLAYER_PLAY_AS_CLIP = "full_player_play_as_clip"
            const val FULL_PLAYER_PLAY_AS_CHAPTER = "full_player_play_as_chapter"
            const val FULL_PLAYER_PLAY_AS_EPISODE = "full_player_play_as_episode"
            const val FULL_PLAYER_SEEK_FORWARD_BTN_CLICKED = "full_player_seek_forward_btn_clicked"
            const val FULL_PLAYER_SKIP_INTRO_BTN_CLICKED = "full_player_skip_intro_btn_clicked"
            const val FULL_PLAYER_PAUSE_BTN_CLICKED = "full_player_pause_btn_clicked"
            const val FULL_PLAYER_MORE_BTN_CLICKED = "full_player_more_btn_clicked"
            const val FULL_PLAYER_NEXT_BTN_CLICKED = "full_player_next_btn_clicked"
            const val FULL_PLAYER_LAST_BTN_CLICKED = "full_player_last_btn_clicked"
            const val FULL_PLAYER_PLAYLIST_CARD_CLICKED = "full_player_playlist_card_clicked"
            const val FULL_PLAYER_PLAYLIST_SCROLLED = "full_player_playlist_scrolled"
        }

        /**
         * The last four values start with "player_set_" rather than "mini_player_", so a prefix
         * search on "mini_player" finds only the first two.
         */
        object MiniPlayer {
            const val MINI_PLAYER_PLAY_BTN_CLICKED = "mini_player_play_btn_clicked"
            const val MINI_PLAYER_PAUSE_BTN_CLICKED = "mini_player_pause_btn_clicked"
            const val PLAYER_SET_FULL_SCREEN = "player_set_full_screen"
            const val PLAYER_SET_MINI_SCREEN = "player_set_mini_screen"
            const val PLAYER_SET_KILLED = "player_set_killed"
            const val PLAYER_SET_HIDDEN = "player_set_hidden"
        }

        object OpenApp {
            const val FIRST_APP_OPEN = "first_app_open"
            const val SECOND_APP_OPEN = "second_app_open"
        }

        /**
         * The largest group. Some values repeat strings held in event groups: ID, TUTORIAL1 to
         * TUTORIAL3 and COMING_FROM. The spelling conventions vary: most values are snake_case,
         * but some are camelCase, such as "memberJoiningType", "userId", "submitType" and
         * "submitValue". Each key must be used with its exact spelling.
         */
        object Params {
            const val ID = "id"
            const val CREATE = "create"
            const val EDIT = "edit"
            const val DEFAULT = "default"
            const val VERIFIED = "verified"
            const val EMAIL = "email"
            const val TUTORIAL1 = "tutorial1"
            const val TUTORIAL2 = "tutorial2"
            const val TUTORIAL3 = "tutorial3"
            const val PAGE_NAME = "page_name"
            const val PODCAST_NAME = "podcast_name"
            const val PODCAST_SLUG = "podcast_slug"
            const val EVENT_START_TIME = "event_start_time"
            const val EVENT_END_TIME = "event_end_time"
            const val EVENT_ELAPSED_TIME = "event_elapsed_time"
            const val PLAY_RATE = "play_rate"
            const val PLAY_PROGRESS_RESUME_TIME = "play_progress_resume_time"
            const val PLAY_PROGRESS_PERCENT = "play_progress_percent"
            const val TRIGGER = "trigger"
            /**
             * POP_REASON and ERROR_MESSAGE map to the generic words "reason" and "message", not to
             * strings built from their constant names.
             */
            const val POP_REASON = "reason"
            const val ERROR_MESSAGE = "message"
            const val ERROR_REASON_AND_JSON = "error_reason_and_json"
            const val NEW_PLAY_STARTED = "new_play_started"
            const val ARTICLE_SLUG = "article_slug"
            const val ARTICLE_TITLE = "article_title"
            const val PODCAST_ARTIST_NAME = "podcast_artist_name"
            const val GENRE_NAMES = "genre_names"
            const val GENRE_IDS = "genre_ids"
            const val TAG_NAMES = "tag_names"
            const val TAG_NAME = "tag_name"
            const val TAG_IDS = "tag_ids"
            /**
             * These two values are camelCase, while neighbours such as MEMBER_ID ("member_id") are
             * snake_case. USER_ID ("userId") at the end of this group is also a different string
             * from USER_MID ("user_mid").
             */
            const val MEMBER_JOINING_TYPE = "memberJoiningType"
            const val MEMBER_JOINING_CODE = "memberJoiningCode"
            const val USER_MID = "user_mid"
            const val MEMBER_ID = "member_id"
            const val MEMBER_NAME = "member_name"
            const val PUBLISHER_NAME = "publisher_name"
            const val MODE = "mode"
            const val PLAYER_TYPE = "player_type"
            const val QUESTION_EDIT_COLOR = "question_edit_color"
            const val EPISODE_CREATION_DATE = "episode_creation_date"
            /**
             * The value is "question_publish_date", not "publish_date", so it shares the question_
             * prefix of the QUESTION_* keys further down.
             */
            const val PUBLISH_DATE = "question_publish_date"
            const val PLAYABLE_TYPE = "playable_type"
            const val PODCAST_HREF = "podcast_href"
            const val EPISODE_HREF = "episode_href"
            const val EPISODE_SLUG = "episode_slug"
            const val EPISODE_DURATION = "episode_duration"
            const val EPISODE_NAME = "episode_name"
            const val EPISODE_START_TIME = "episode_start_time"
            const val EPISODE_END_TIME = "episode_end_time"
            const val CHAPTER_DURATION = "chapter_duration"
            const val SELECTED_TAGS = "selected_tags"
            const val UNSELECTED_TAGS = "unselected_tags"

            const val CHAPTER_TITLE = "chapter_title"
            const val CHAPTER_SLUG = "chapter_slug"
            const val CHAPTER_START_TIME = "chapter_start_time"
            const val CHAPTER_END_TIME = "chapter_end_time"
            const val ARTICLE_DURATION = "article_duration"
            const val ARTICLE_START_TIME = "article_start_time"
            const val ARTICLE_END_TIME = "article_end_time"
            const val BOOK_TITLE = "book_title"
            const val AUDIOBOOK_SLUG = "audioBook_slug"
            const val AUDIOBOOK_ARTIST_NAME = "audioBook_artist_name"
            const val AUDIOBOOK_NAME = "audioBook_name"
            const val IS_PLAYING_DOWNLOADED = "is_playing_downloaded"
            /**
             * The name is IS_SPONSOR but the value is "is_sponsored".
             */
            const val IS_SPONSOR = "is_sponsored"
            const val SPONSOR_NAME = "sponsor_name"
            const val PLAYED_AS = "played_as"
            const val PUBLISHER_TITLE = "publisher_title"


            const val PUBLISHER_ARTIST_NAME = "publisher_artist_name"


            const val HIDDEN = "hidden"
            const val TAGS = "tags"
            const val USER_EMAIL = "user_email"
            const val IS_FIRST_DAY = "is_first_day"
            const val USER_ID="userId"


            const val IS_SECOND_DAY = "is_second_day"
            /**
             * The name is SPONSOR_SITE_LINK but the value is the shorter "sponsor_link".
             */
            const val SPONSOR_SITE_LINK = "sponsor_link"
            const val SERIES_NAME = "series_name"
            const val SERIES_ID = "series_id"

            const val PUBLISHER_UID = "publisher_uid"
            const val PUBLISHER_SLUG = "publisher_slug"
            const val SCROLL_PERCENTAGE = "scroll_percentage"
            const val SUBMIT_TYPE = "submitType"
            const val CONTRIBUTOR = "contributor"
            const val CODE = "code"
            const val SUBMIT_VALUE = "submitValue"
            const val TYPE = "type"
            const val DOWNLOAD_TYPE = "download_type"
            const val TAG_ID = "tag_id"
            const val COMING_FROM = "coming_from"
            const val PODCAST_UID = "podcast_uid"
            const val TONE_NAMES = "tone_names"
            const val TONE_IDS = "tone_ids"

            const val STORAGE_WARNING = "storage_warning"
            const val SEARCH_TYPE = "search_type"
            const val SEARCH_TERM = "search_term"
            const val LIMIT = "limit"
            const val ANSWER_ID = "answer_id"
            const val ANSWER_CREATOR_ID = "answer_creator_id"
            const val ANSWER_CREATOR_NAME = "answer_creator_name"
            const val ANSWER_CREATION_DATE = "answer_creation_date"
            const val ANSWER_TITLE = "answer_title"
            const val QUESTION_ID = "question_id"
            const val QUESTION_TITLE = "question_title"
            const val QUESTION_CREATOR_ID = "question_creator_id"
            const val QUESTION_CREATOR_NAME = "question_creator_name"
            const val QUESTION_CREATION_DATE = "question_creation_date"
            const val QUESTION_PUBLIC = "question_public"
            const val USER_NAME = "user_name"
            const val IS_TIMED_EVENT = "is_timed_event"
            const val SECTION_POSITION = "section_position"
            const val SECTION_NAME = "section_name"
            const val SECTION_TYPE = "section_type"
            const val SECTION_ITEM_POSITION = "section_item_position"
            const val TITLE = "title"
            const val SUBSCRIBED_PODCASTS = "subscribed_podcasts"
            const val IMPORTED_PODCASTS = "imported_podcasts"
            const val IMPORTED_PODCAST_COUNT = "imported_podcast_count"

            const val FOLLOWED_TAG_NAMES = "followed_tag_names"
            const val FOLLOWED_TAG_IDS = "followed_tag_ids"

            const val PODCAST_IMPORT_TYPE = "podcast_import_type"
            const val PODCAST_IMPORT_ERROR_DESCRIPTION = "podcast_import_error_description"

            const val SELECTED_PODCAST_NAME = "selected_podcast_name"
            const val SELECTED_PODCAST_HREF = "selected_podcast_href"

            /**
             * Uses the same "audioBook" casing as AUDIOBOOK_SLUG and the other audiobook keys, so
             * the whole family has to keep that capital B.
             */
            const val AUDIOBOOK_UID = "audioBook_uid"
            const val HOME_UI_VERSION = "home_ui_version"
            const val HARKLIST_TYPE = "harklist_type"

            const val PODCAST_CLAIMED = "podcast_claimed"
            const val MEMBER_USERNAME="member_username"
            const val MEMBER_VERIFIED="member_verified"
            const val MEMBER_CURATOR="member_curator"
            const val MEMBER_ADMIN="member_admin"
            const val STARTUP_TIME="startup_time"
            const val POP_UP_SHOW_NUMBER="pop_up_show_number"
            const val ITEM_SESSION_ID= "item_session_id"
        }


        /**
         * Holds only "wrong_json", a separate string from Params.ERROR_REASON_AND_JSON.
         */
        object WrongJson {
            const val WRONG_JSON = "wrong_json"
        }

        /**
         * The first three values are PascalCase words such as "ScrolledToContentThreshold", while
         * the last four are snake_case. Any code that compares against them has to match each
         * style exactly.
         */
        object PopUp {
            const val SCROLLED_TO_CONTENT_THRESHOLD = "ScrolledToContentThreshold"
            const val RETURN_FROM_TAB_CHANGE = "ReturnFromTabChange"
            const val MY_PODCAST_APPEARED = "MyPodcastAppeared"
            const val SELECT_PODCASTS_POPUP_SHOWN = "select_podcasts_popup_shown"
            const val SELECT_TAGS_POPUP_SHOWN = "select_tags_popup_shown"
            const val SELECT_PODCASTS_POPUP_CANCELED = "select_podcasts_popup_canceled"
            const val SELECT_TAGS_POPUP_CANCELED = "select_tags_popup_canceled"
        }

        /**
         * "email_and_password_btn_click" differs from SignUp.EMAIL_AND_PASSWORD_BTN_CLICKED
         * ("email_and_password_btn_clicked") only in its ending, so the two never compare equal.
         */
        object SignupOption {

            const val EMAIL_AND_PASSWORD_BTN_CLICK = "email_and_password_btn_click"
        }

        /**
         * The object is named AndroidAuto, but every value starts with "car_play_". A search by
         * the object name finds the Kotlin references, and a search by the prefix finds the
         * recorded text.
         */
        object AndroidAuto {
            const val CAR_PLAY_STARTED = "car_play_started"
            const val CAR_PLAY_MY_HARKLIST_CLICK = "car_play_my_harklist_click"
            const val CAR_PLAY_MY_EPISODES_CLICK = "car_play_my_episodes_click"
            const val CAR_PLAY_BOOKMARK_CLICK = "car_play_bookmark_click"
            const val CAR_PLAY_HOME_CLICK = "car_play_home_click"
            const val CAR_PLAY_LIBRARY_CLICK = "car_play_library_click"
            const val CAR_PLAY_DOWNLOAD_CLICK = "car_play_download_click"
            const val CAR_PLAY_CLIP_PLAY = "car_play_clip_play"
            const val CAR_PLAY_HARKLIST_OPEN = "car_play_harklist_open"
            const val CAR_PLAY_EPISODE_PLAY = "car_play_episode_play"
            const val CAR_PLAY_ARTICLE_PLAY = "car_play_article_play"
            const val CAR_PLAY_PLAYER_PREVIOUS = "car_play_player_previous"
            const val CAR_PLAY_PLAYER_PLAY = "car_play_player_play"
            const val CAR_PLAY_PLAYER_NEXT = "car_play_player_next"
            const val CAR_PLAY_PLAYER_PAUSE = "car_play_player_pause"


        }

        /**
         * These two values share the "push_notification_" prefix with
         * NotificationSetting.PUSH_NOTIFICATION_CHANGED and
         * Settings.PUSH_NOTIFICATION_CARD_CLICKED. That prefix alone therefore does not pick out
         * one group.
         */
        object NotificationAnalytics {
            const val PUSH_NOTIFICATION_RECEIVED = "push_notification_received"
            const val PUSH_NOTIFICATION_TAPPED = "push_notification_tapped"
        }

        object NotificationSetting {
            const val PUSH_NOTIFICATION_CHANGED = "push_notification_changed"
        }
    }
}
