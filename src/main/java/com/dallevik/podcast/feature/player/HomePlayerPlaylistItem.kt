/*
 * Mutable holder for one home playlist entry: whichever clips, episode, article, question or lists
 * it holds, plus its section name, type and position.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

class HomePlayerPlaylistItem {
    var clips:List<Answer>? = null
    var episode:EpisodeDetail? = null
    var article:Article? = null
    var question: Question? = null
    var sectionName:String? = null
    var sectionType:HomePlayItemType? = null
    var episodeList:List<EpisodeDetail>? = null
    var articleList:List<Article>? = null
    /**
     * Both positions start at -1, which is outside any valid list index, until they are assigned.
     */
    var sectionPosition:Int = -1
    var sectionItemIndex:Int = -1
}
