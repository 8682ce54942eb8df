/*
 * Turns a list of articles into Epoxy article-card models, one per article, and rebuilds whenever
 * setItems supplies new data. Models are built only when the design type is the article home type,
 * so any other type gives an empty list. Each card's id mixes the search text into the key, and
 * each card shows as playing only if the player holds that article and is playing.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.framework.extensions.setArticleInArticleItemHolder
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.player.HarkPlayer

class ArticleController(
    private val context: Context,
    private val designType: String,
    private val isHorizontal: Boolean
) :
    EpoxyController() {

    private var articles: ArrayList<Article> = arrayListOf()
    private var searchedText = ""
    private var itemClickListener: ArticleItemClick? = null

    var sectionIndex: Int = -1
    private var sectionTitle: String? = null
    private var type: String? = null

    fun setItems(items: List<Article>, searchString: String) {
        searchedText = searchString
        // The cast throws if the caller passes a List that is not an ArrayList. The list is not
        // copied, so resetList also empties the caller's list.
        articles = items as ArrayList<Article>
        requestModelBuild()
    }

    fun getListSize() = articles.size

    /**
     * No rebuild is requested here, so the shown models stay until the next build.
     */
    fun resetList() {
        articles.clear()
    }

    override fun buildModels() {
        // The check runs once per article, so a non-matching design type drops every row, not just
        // some of them.
        articles.forEachIndexed { index, article ->
            if (designType == HomeItemType.ARTICLE_TYPE.name) {
                val itemHolder = ArticleItemHolder_().setArticleInArticleItemHolder(
                    context,
                    article,
                    itemClickListener
                )
                // The id joins search text, index and publish date, so a new search gives new ids.
                // For example, "news", 0 and 1234 give "news01234".
                itemHolder.id(searchedText + index + article.pubDate)
                // This is read only while models are built, so a change in player state shows only
                // after the next rebuild.
                itemHolder.playing = HarkPlayer.sameArticleAlreadyInPlayer(article) && HarkPlayer.isPlaying()
                itemHolder.horizontalView = isHorizontal
                itemHolder.addTo(this)
            }
        }
    }

    fun setClickListener(itemClickListener: ArticleItemClick?) {
        this.itemClickListener = itemClickListener
    }

    fun setSectionInfo(sectionIdx: Int, title: String, type: String?) {
        this.sectionIndex = sectionIdx
        this.sectionTitle = title
        this.type = type
    }
}
