/*
 * A plain enum of twenty-three constants, one per user action kind such as following, liking,
 * bookmarking or downloading, with no fields or behaviour.
 */
package com.dallevik.podcast.feature.home

enum class LoginReason {
    FollowHarklist,
    FollowSeries,
    FollowMember,
    Subscribe,
    CreateHark,
    CreateClip,
    LikeClip,
    SaveClip,
    FlagContent,
    SuggestClip,
    UpdateInterest,
    ReportConcern,
    BookmarkClip,
    BookmarkEpisode,
    BookmarkHarklist,
    LikeEpisode,
    LikeHarklist,
    DownloadEpisode,
    BookmarkArticle,
    BookmarkChapter,
    DownloadHarklist,
    DownloadArticle,
    EditHarklist,
}
