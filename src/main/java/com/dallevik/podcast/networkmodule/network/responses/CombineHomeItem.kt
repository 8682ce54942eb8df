/*
 * Bundles one home screen section: its index, type, design and data type strings, plus whichever
 * optional payload applies, such as a question, lists of episodes, books or articles, or category
 * data.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class CombineHomeItem(
    val index: Int, var type: HomeItemType , val designType: String, val dataType: String,
    var question: Question? = null, var episodeList: MutableList<EpisodeDetail>? = null,
    var bookList: MutableList<Audiobook>? = null, var questionList: MutableList<Question>? = null,
    var answerList: MutableList<Answer>? = null, var podcastList: MutableList<EpisodeDetail>? = null,
    var articleList: MutableList<Article>? = null,
    var categoryEpisodeData: CategoryEpisodeData? = null,
    val category: Category? = null, val partner: Partner? = null,
    val subCategory: Category? = null, val series: Category? = null,
    val apiData: ApiData? = null,
    val seeMore: SeeMore? = null,
    val categoryTitle: String? = null,
    val tagWithButton: TagDataWithText? = null,
    val categoryListWithTitle: CategoryListWithTitle? = null,
    val errorData: String? = null
) {

    /**
     * Only index is compared, so items with the same index are equal even when their other fields
     * differ: index 3 with an empty episodeList equals index 3 with ten episodes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The class match above already holds; this check is there for the smart cast to
        // CombineHomeItem.
        if (other !is CombineHomeItem) return false
        return other.index == this.index
    }

    /**
     * Agrees with equals because the hash is the index itself.
     */
    override fun hashCode() = index

}
