/*
 * Builds the Epoxy model list for a screen made of stacked sections, one model per CombineHomeItem
 * plus a closing footer. A caller stores the section list with setCombineItemList and assigns the
 * listener fields, and a later model build runs buildModels. buildModels switches on each item's
 * type, picks a holder model, and fills it from the item's data, the shared listeners and the
 * lifecycleOwner, baseViewModel and refresh models that this class reads but does not declare.
 * Question-list sections go through VerticalHorizontalHarklist, and header sections map their
 * design string through getCategoryType.
 */
package com.dallevik.podcast.feature.home

import android.content.Context

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.audiobook.AudiobookItemClick
import com.dallevik.podcast.feature.audiobook.HVAudiobookItemHolder_
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.DynamicHVHarklistItemHolder_
import com.dallevik.podcast.feature.home.holder.HVArticleItemHolder_
import com.dallevik.podcast.feature.home.holder.HarkCategoryItemHolder_
import com.dallevik.podcast.feature.home.holder.HarkCategorySubHeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HarkCategorySubHeaderItemHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.HeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HomeEpisodeItemHolder_
import com.dallevik.podcast.feature.home.holder.HomeEpisodeVerticalItemHolder_
import com.dallevik.podcast.feature.home.holder.HorizontalPodcastItemHolder_
import com.dallevik.podcast.feature.home.holder.NoDataActionClickListener
import com.dallevik.podcast.feature.home.holder.PartnerHeaderItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.home.holder.VerticalPlaylistItemHolder_
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.feature.search.holder.HVClipItemHolder_
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.clipsNDurationNewLine
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.ApiData
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.SeeMore
import com.dallevik.podcast.util.CategoryType
import com.dallevik.podcast.util.ProductUrl
import com.dallevik.podcast.util.Utility

import timber.log.Timber

/**
 * The context is only used to build the question cards inside the CATEGORY_VIEW_TYPE carousel.
 */
class CategoryController(private val context: Context) : BaseEpoxyController() {

    /**
     * Holds the sections to render. While it is null, buildModels emits only the footer.
     */
    private var combineList: List<CombineHomeItem>? = null
    var count = 0
    /**
     * Each callback below is read at build time and handed to the holder models. A listener
     * assigned after a build reaches the screen only with the next buildModels run.
     */
    var seeMoreListener: SeeMoreListener? = null
    var harklistItemClick: HarkItemHolder.HarkItemClickListener? = null
    var harkCategorySubHeaderClickListener: HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener? = null
    var podcastClickListener: EpisodeItemClick? = null
    var articleClickListener: ArticleItemClick? = null
    var headerItemClick: HeaderItemHolder.HeaderClickListener? = null
    var homePodcastItemListener: HomePodcastItemHolder.HomePodcastItemListener? = null
    var audiobookClickListener: AudiobookItemClick? = null
    var clipItemClickListener: RoundedClipItemListener? = null
    var foundByUserListener: FoundByUserListener? = null
    var noDataActionClickListener: NoDataActionClickListener? = null

    /**
     * Only stores the reference and does not trigger a rebuild. The new sections appear the next
     * time buildModels runs. The list is iterated in order, so its order is the on-screen order.
     */
    fun setCombineItemList(items: List<CombineHomeItem>) {
        this.combineList = items
    }

    /**
     * Each item yields at most one model, keyed mostly by item.index. Epoxy diffs models by id, so
     * indexes should stay stable and distinct between builds for updates to animate in place.
     */
    override fun buildModels() {
        combineList?.forEach { item ->
            when (item.type) {
                // All seven types render as one DynamicHVHarklistItemHolder_. The item's dataType
                // string decides where the question list comes from.
                HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE,
                HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE,
                HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE,
                HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                HomeItemType.DYNAMIC_HARKLIST_LOADING_TYPE,
                HomeItemType.VERTICAL_SERIES_VIEW_TYPE,
                HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE -> {
                    // Category-like sources carry their questions inside the Category object. Any
                    // dataType other than the five strings tested here adds nothing for this item.
                    if (item.dataType == "category" || item.dataType == "subcategory" || item.dataType == "series") {
                        // The category object is chosen by view type. For example,
                        // VERTICAL_SUBCATEGORY_VIEW_TYPE reads item.subCategory. Both series types
                        // and DYNAMIC_HARKLIST_LOADING_TYPE fall to the else branch and read
                        // item.series.
                        val category = when (item.type) {
                            HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE,
                            HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE,
                            -> item.category
                            HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE,
                            HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE,
                            -> item.subCategory
                            else -> item.series
                        }
                        // The apiData argument is null here, so the holder title comes from
                        // categoryTitle. The full category is also passed so its id can drive the
                        // see-more action.
                        VerticalHorizontalHarklist(
                            item.index,
                            null,
                            item.type,
                            item.categoryTitle ?: "",
                            category?.questions,
                            item.seeMore,
                            category
                        )
                    } else if (item.dataType == "questionList" || item.dataType == "api") {
                        // For question lists and API-driven sections, the questions come directly
                        // from the item. No category is passed, so seeMoreCatId is set to null.
                        VerticalHorizontalHarklist(
                            item.index,
                            item.apiData,
                            item.type,
                            item.categoryTitle ?: "",
                            item.questionList,
                            item.seeMore,
                            null
                        )
                    }
                }
                // Renders an inline carousel of question cards instead of a dynamic holder.
                HomeItemType.CATEGORY_VIEW_TYPE, HomeItemType.SUBCATEGORY_VIEW_TYPE, HomeItemType.SERIES_VIEW_TYPE -> {
                    // The category is chosen by type. SERIES_VIEW_TYPE and any other value in this
                    // group read item.series.
                    val category = when (item.type) {
                        HomeItemType.CATEGORY_VIEW_TYPE -> item.category
                        HomeItemType.SUBCATEGORY_VIEW_TYPE -> item.subCategory
                        else -> item.series
                    }
                    // numViewsToShowOnScreen(1.2f) sizes each card so one full card and a fifth of
                    // the next are visible. The padding arguments are left 16, top 14, right 16,
                    // bottom 4 and item spacing 8, in dp.
                    add(
                        CarouselModel_()
                            .id(item.index)
                            .numViewsToShowOnScreen(1.2f)
                            .padding(Carousel.Padding.dp(16, 14, 16, 4, 8))
                            .models(ArrayList<EpoxyModel<*>>().apply {
                                // If the category or its questions are null, the carousel gets an
                                // empty model list.
                                category?.questions?.forEachIndexed { _, que ->

                                    add(HarkItemHolder_().setQuestionInCard(
                                        context,
                                        que,
                                        harklistItemClick,
                                        true
                                    ).apply {
                                        // Cards are keyed by question id inside the carousel, so
                                        // two questions with the same _id would share one id. The
                                        // zero side margin and disabled vertical scroll fit the
                                        // card to the carousel's own padding.
                                        id(que._id)
                                        leftRightMargin = 0
                                        verticalScroll = false
                                    })

                                }
                            })
                    )
                }
                // Optional colours and the title are only set when present, so a missing value
                // leaves the holder's default in place. Each colour is passed through
                // Utility.addHashInColor before being set.
                HomeItemType.HEADER_TYPE -> {
                    HarkCategoryItemHolder_()
                        .id(item.index)
                        .also {
                            item.category?.backgroundColor?.let { color ->
                                it.backgroundColor(Utility.addHashInColor(color))
                            }
                            item.category?.foregroundColor?.let { color ->
                                it.foregroundColor(Utility.addHashInColor(color))
                            }
                            // item.designType selects the header style. An unrecognised string
                            // ends up as TYPE_3.
                            it.categoryType(getCategoryType(item.designType))
                            item.category?.title?.let { title ->
                                it.categoryTitle(title)
                            }
                            // The description is always set, using an empty string when the
                            // category or its description is missing.
                            it.description(item.category?.description ?: "")
                        }
                        .addTo(this)
                }

                // The title is only set when a partner exists. The description and background are
                // always set.
                HomeItemType.PARTNER_HEADER_TYPE -> {
                    PartnerHeaderItemHolder_()
                        .id(item.index)
                        .also {
                            item.partner?.let { partner ->
                                it.title(partner.partnerPagePrimaryText ?: "")
                            }
                            it.description(item.partner?.partnerPageSecondarytext ?: "")
                            // When the partner or its colour is null, the fixed "#F3F6F3" is used
                            // instead.
                            it.backgroundColor(
                                item.partner?.backgroundColor?.let { color -> Utility.addHashInColor(color) }
                                    ?: "#F3F6F3")
                            // The whole partner object is also handed over, possibly null.
                            it.partner(item.partner)
                        }
                        .addTo(this)
                }
                // The string prefix gives this model an id hashed apart from the plain item.index
                // ids used elsewhere.
                HomeItemType.QUESTION_TYPE -> {
                    VerticalPlaylistItemHolder_()
                        .id("questionList", item.index.toLong())
                        .apply {
                            // When the question list is null or empty, the model is still added,
                            // but only its id is set.
                            if (item.questionList.isNullOrEmpty().not()) {
                                // The !! requires Utility.toTitleCase to return non-null for the
                                // given title, including the empty-string fallback.
                                categoryTitleText(
                                    Utility.toTitleCase(
                                        item.categoryTitle ?: ""
                                    )!!
                                )
                                questionList = item.questionList
                                harkItemListener = this@CategoryController.harklistItemClick
                                // The refresh model and lifecycle objects come from the
                                // controller, not the item, so all question sections share them.
                                refreshPlaylist = this@CategoryController.refreshHarklistModel
                                lifecycleOwner = this@CategoryController.lifecycleOwner
                                baseViewModel = this@CategoryController.baseViewModel
                                horizontalView = true
                            }
                        }
                        .addTo(this)
                }
                // Mirrors QUESTION_TYPE for answer clips, with its own "answerList" id prefix. An
                // empty or null answer list leaves a bare model.
                HomeItemType.ANSWER_TYPE -> {
                    HVClipItemHolder_()
                        .id("answerList", item.index.toLong())
                        .apply {
                            if (item.answerList.isNullOrEmpty().not()) {
                                categoryTitleText(
                                    Utility.toTitleCase(
                                        item?.categoryTitle ?: ""
                                    )!!
                                )
                                answerList = item.answerList
                                clipItemClickListener = this@CategoryController.clipItemClickListener
                                // The see-more callback is the shared seeMoreListener. The
                                // found-by listener reuses foundByUserListener.
                                listener = this@CategoryController.seeMoreListener
                                foundByListener = this@CategoryController.foundByUserListener
                                horizontalView = true
                                refreshClip = this@CategoryController.refreshClipModel
                            }
                        }
                        .addTo(this)
                }
                // A section title row. Its see-more link is enabled exactly when item.seeMore is
                // non-null.
                HomeItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_()
                        .id(item.index)
                        .also {
                            it.title(item.categoryTitle ?: "")
                            it.more = item.seeMore != null
                            // Missing see-more text and action become empty strings, so the
                            // setters never receive null.
                            it.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            it.seeMoreAction(item.seeMore?.seeMoreTextAction ?: "")
                            it.category(item.category)
                            it.listener(seeMoreListener)
                        }
                        .addTo(this)
                }
                // Both playlist-feature types share one holder. The WITH_TITLE variant differs
                // only in topSpace.
                HomeItemType.PLAYLIST_FEATURE_TYPE,
                HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE -> {
                    HarkCategorySubHeaderItemHolder_()
                        .id(item.index)
                        .also {
                            // Each item of these two types must carry a non-null question.
                            // Otherwise the !! throws and the whole build stops.
                            item.question!!.color?.let { color ->
                                it.backgroundColor(Utility.addHashInColor(color))
                            }
                            it.description(item.question!!.description ?: "")

                            // The image list starts empty on each new model. Every
                            // podcastImagesHash entry is then formatted into a URL with
                            // ProductUrl.imageUrlFormat, keeping the hash order.
                            it.imageList = arrayListOf()

                            item.question!!.podcastImagesHash?.forEach { image ->
                                it.imageList.add(
                                    String.format(
                                        ProductUrl.imageUrlFormat,
                                        image
                                    )
                                )
                            }

                            // toMutableList copies the answers into a new ArrayList, so the cast
                            // holds and the holder gets its own list.
                            item.question!!.recentAnswers?.let { list ->
                                it.answers(list.toMutableList() as ArrayList<Answer>)
                            }

                            // The creator is passed to Utility for the avatar and user type. Its
                            // name falls back to an empty string.
                            it.profileImageUrl(Utility.getProfileImage(item.question!!.creator))
                            it.topSpace(item.type == HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE)
                            it.title(item.question!!.title ?: "")
                            it.series(item.question!!.series)
                            it.username(item.question!!.creator.name ?: "")
                            it.userType(Utility.getUserType(item.question!!.creator) ?: "")
                            it.question(item.question)
                            it.itemCategoryTitle(item.categoryTitle)
                            // The clip count and duration line is built by the
                            // clipsNDurationNewLine extension on the question.
                            it.clipsNDuration(item.question!!.clipsNDurationNewLine())
                            it.listener(harkCategorySubHeaderClickListener)
                        }
                        .addTo(this)
                }
                // Three episode states share one holder. Only LOADING_EPISODE_TYPE turns on
                // loading. EMPTY and EPISODE differ only in what episodeList holds.
                HomeItemType.LOADING_EPISODE_TYPE, HomeItemType.EMPTY_EPISODE_TYPE, HomeItemType.EPISODE_TYPE -> {

                    // The title comes from apiData when present, otherwise from categoryTitle. The
                    // same rule repeats in the later section types.
                    HomeEpisodeItemHolder_()
                        .id(item.index)
                        .also { holder ->
                            if (item.apiData != null) {
                                holder.title(item.apiData?.title ?: "")
                            } else {
                                holder.title(item.categoryTitle ?: "")
                            }
                            holder.more = item.seeMore != null
                            holder.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            holder.seeMoreTextAction(item.seeMore?.seeMoreTextAction ?: "")
                            // The no-data text and action come only from apiData. They are empty
                            // when the item has no apiData.
                            holder.noDataActionText(item.apiData?.noDataActionText ?: "")
                            holder.noDataAction(item.apiData?.noDataAction ?: "")
                            holder.loading(item.type == HomeItemType.LOADING_EPISODE_TYPE)
                            // The list is only set when non-null and is cast to ArrayList. A null
                            // list leaves the holder's default.
                            item.episodeList?.let { list ->
                                holder.episodeList(list as ArrayList<EpisodeDetail>)
                            }
                            // Section positions are zero-based while item indexes are not. For
                            // example, item.index 4 gives sectionIndex 3.
                            holder.sectionIndex(item.index - 1)
                            holder.type("episodeList")
                            holder.podcastItemClickListener(podcastClickListener)
                            holder.seeMoreListener(seeMoreListener)
                            holder.noDataActionClickListener(noDataActionClickListener)
                        }
                        .addTo(this)
                }
                // A horizontal podcast row. Only LOADING_PODCAST_TYPE sets loading to true.
                HomeItemType.LOADING_PODCAST_TYPE, HomeItemType.EMPTY_FAILED_PODCAST_TYPE, HomeItemType.PODCAST_TYPE -> {
                    HorizontalPodcastItemHolder_()
                        .id(item.index)
                        .also { holder ->
                            if (item.apiData != null) {
                                holder.categoryTitleText(item.apiData?.title ?: "")
                            } else {
                                holder.categoryTitleText(item.categoryTitle ?: "")
                            }
                            holder.categorySubTitle(item.apiData?.subTitle ?: "")
                            holder.loading(item.type == HomeItemType.LOADING_PODCAST_TYPE)
                            // The refresh model is only attached together with a non-null podcast
                            // list.
                            item.podcastList?.let { list ->
                                holder.refresh(refreshEpisodeModel)
                                holder.podcastList(list as ArrayList<EpisodeDetail>)
                            }
                            holder.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            holder.seeMoreTextAction(item.seeMore?.seeMoreTextAction ?: "")
                            // The see-more listener is explicitly set to null here. Podcast taps
                            // go through homePodcastItemListener instead.
                            holder.listener(null)
                            holder.homePodcastItemListener(homePodcastItemListener)
                            // Same zero-based conversion as the episode section, tagged as
                            // "podcastList".
                            holder.cateSectionPosition(item.index - 1)
                            holder.cateSectionType("podcastList")
                        }
                        .addTo(this)
                }

                // Six episode types share the vertical holder. The _2 types form a second family
                // with the same handling.
                HomeItemType.VERTICAL_LOADING_EPISODE_TYPE,
                HomeItemType.VERTICAL_EMPTY_EPISODE_TYPE,
                HomeItemType.VERTICAL_EPISODE_TYPE,
                HomeItemType.LOADING_EPISODE_TYPE_2,
                HomeItemType.EMPTY_EPISODE_TYPE_2,
                HomeItemType.EPISODE_TYPE_2 -> {

                    HomeEpisodeVerticalItemHolder_()
                        .id(item.index)
                        .also { holder ->
                            if (item.apiData != null) {
                                holder.title(item.apiData?.title ?: "")
                            } else {
                                holder.title(item.categoryTitle ?: "")
                            }
                            holder.more = item.seeMore != null
                            holder.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            holder.seeMoreTextAction(item.seeMore?.seeMoreTextAction ?: "")
                            holder.noDataActionText(item.apiData?.noDataActionText ?: "")
                            holder.noDataAction(item.apiData?.noDataAction ?: "")
                            holder.noDataMsg(item.apiData?.noDataText ?: "")
                            // Only the two LOADING variants show the loading state. For example,
                            // VERTICAL_EMPTY_EPISODE_TYPE gives loading false.
                            holder.loading(item.type == HomeItemType.LOADING_EPISODE_TYPE_2 || item.type == HomeItemType.VERTICAL_LOADING_EPISODE_TYPE)
                            // The empty flag is computed from the list itself, independent of the
                            // type.
                            holder.emptyList(item.episodeList.isNullOrEmpty())
                            holder.sectionIndex(item.index - 1)
                            holder.type("episodeList")
                            // The holder receives the enum constant's name as a string, for
                            // example "EPISODE_TYPE_2".
                            holder.designType(item.type.name)
                            // Only EPISODE_TYPE_2 is horizontal. LOADING_EPISODE_TYPE_2 and
                            // EMPTY_EPISODE_TYPE_2 both pass false.
                            holder.horizontalView(item.type == HomeItemType.EPISODE_TYPE_2)
                            holder.podcastItemClickListener(podcastClickListener)
                            holder.seeMoreListener(seeMoreListener)
                            holder.noDataActionClickListener(noDataActionClickListener)
                            holder.lifecycleOwner(lifecycleOwner)
                            holder.baseViewModel(baseViewModel)
                            // The episode list is set last, only when non-null, after the flags
                            // that describe it.
                            item.episodeList?.let { list ->
                                holder.episodeList(list as ArrayList<EpisodeDetail>)
                            }
                        }
                        .addTo(this)
                }


                // Six article types share one holder, following the same pattern as the vertical
                // episode section.
                HomeItemType.VERTICAL_LOADING_ARTICLE_TYPE,
                HomeItemType.VERTICAL_EMPTY_ARTICLE_TYPE,
                HomeItemType.VERTICAL_ARTICLE_TYPE,
                HomeItemType.LOADING_ARTICLE_TYPE,
                HomeItemType.EMPTY_ARTICLE_TYPE,
                HomeItemType.ARTICLE_TYPE -> {
                    HVArticleItemHolder_()
                        .id(item.index)
                        .also { holder ->
                            if (item.apiData != null) {
                                holder.title(item.apiData?.title ?: "")
                            } else {
                                holder.title(item.categoryTitle ?: "")
                            }
                            holder.more = item.seeMore != null
                            holder.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            holder.seeMoreTextAction(item.seeMore?.seeMoreTextAction ?: "")
                            holder.noDataActionText(item.apiData?.noDataActionText ?: "")
                            holder.noDataAction(item.apiData?.noDataAction ?: "")
                            holder.noDataMsg(item.apiData?.noDataText ?: "")
                            // Loading is true only for LOADING_ARTICLE_TYPE and
                            // VERTICAL_LOADING_ARTICLE_TYPE.
                            holder.loading(item.type == HomeItemType.LOADING_ARTICLE_TYPE || item.type == HomeItemType.VERTICAL_LOADING_ARTICLE_TYPE)
                            holder.emptyList(item.articleList.isNullOrEmpty())
                            holder.sectionIndex(item.index - 1)
                            holder.type("articleList")
                            holder.designType(item.type.name)
                            // Only ARTICLE_TYPE is horizontal. Its loading and empty counterparts
                            // pass false.
                            holder.horizontalView(item.type == HomeItemType.ARTICLE_TYPE)
                            holder.lifecycleOwner(lifecycleOwner)
                            holder.baseViewModel(baseViewModel)
                            holder.itemClickListener(articleClickListener)
                            holder.seeMoreListener(seeMoreListener)
                            holder.noDataActionClickListener(noDataActionClickListener)
                            item.articleList?.let { list ->
                                holder.articleList(list as ArrayList<Article>)
                            }
                        }
                        .addTo(this)
                }

                // Audiobooks have a single type, so there is no loading variant.
                HomeItemType.BOOK_TYPE -> {
                    HVAudiobookItemHolder_()
                        .id(item.index)
                        .also { holder ->
                            if (item.apiData != null) {
                                holder.title(item.apiData?.title ?: "")
                            } else {
                                holder.title(item.categoryTitle ?: "")
                            }
                            holder.more = item.seeMore != null
                            holder.seeMoreText(item.seeMore?.seeMoreText ?: "")
                            holder.seeMoreTextAction(item.seeMore?.seeMoreTextAction ?: "")
                            holder.noDataActionText(item.apiData?.noDataActionText ?: "")
                            holder.noDataAction(item.apiData?.noDataAction ?: "")
                            holder.noDataMsg(item.apiData?.noDataText ?: "")
                            // Loading is hard-set to false. Only the list contents decide between
                            // the empty and filled states.
                            holder.loading(false)
                            holder.emptyList(item.bookList.isNullOrEmpty())
                            holder.sectionIndex(item.index - 1)
                            holder.type("audiobookList")
                            holder.designType(item.type.name)
                            // Only BOOK_TYPE reaches this branch, so horizontalView is always true
                            // here.
                            holder.horizontalView(item.type == HomeItemType.BOOK_TYPE)
                            holder.itemClickListener(audiobookClickListener)
                            holder.seeMoreListener(seeMoreListener)
                            holder.noDataActionClickListener(noDataActionClickListener)
                            holder.lifecycleOwner(lifecycleOwner)
                            holder.baseViewModel(baseViewModel)
                            // The book list is cast to ArrayList and set only when non-null.
                            item.bookList?.let { list ->
                                holder.audiobookList(list as ArrayList<Audiobook>)
                            }
                        }
                        .addTo(this)
                }
                else -> {}
            }
        }

        // The footer is appended after every section on every build, even when combineList is
        // null, because the addIf condition is always true.
        FooterView_()
            .id(1L)
            .addIf({ true }, this)
    }

    /**
     * Shared builder for the seven dynamic question-list types. The caller decides where apiData,
     * questionList and category come from, and this method turns them into one
     * DynamicHVHarklistItemHolder_ keyed by index.
     */
    private fun VerticalHorizontalHarklist(
        index: Int,
        apiData: ApiData?,
        type: HomeItemType,
        catTitle: String,
        questionList: List<Question>?,
        seeMore: SeeMore?,
        category: Category?
    ) {
        DynamicHVHarklistItemHolder_()
            .id(index)
            .also {
                // Logs the question count and apiData title on every build of this section.
                Timber.i("Home dynamic Api called que: ${questionList?.size} subtitle: ${apiData?.title ?: ""}")
                // A non-null apiData wins for the title, even if its own title is null, which then
                // becomes an empty string.
                if (apiData != null) {
                    it.title(apiData.title ?: "")
                } else {
                    it.title(catTitle)
                }
                it.more = seeMore != null
                it.seeMoreText(seeMore?.seeMoreText ?: "")
                it.seeMoreTextAction(seeMore?.seeMoreTextAction ?: "")
                // The see-more category id is null whenever no category was passed, as on the
                // question-list and API path.
                it.seeMoreCatId(category?._id)
                it.categoryData(category)

                // For example, DYNAMIC_HARKLIST_LOADING_TYPE gives loading true and, because it is
                // not among the three HORIZONTAL types below, horizontalView false.
                it.loading = type == HomeItemType.DYNAMIC_HARKLIST_LOADING_TYPE


                // The nullable cast keeps a null list null. A non-null list must be an ArrayList
                // at runtime.
                it.questionList(questionList as ArrayList<Question>?)

                it.seeMoreListener(seeMoreListener)
                it.noDataActionClickListener(noDataActionClickListener)

                it.harkItemClickListener(harklistItemClick)
                it.lifecycleOwner(lifecycleOwner)
                it.baseViewModel(baseViewModel)
                // Exactly three types count as horizontal. For example,
                // HORIZONTAL_SERIES_VIEW_TYPE gives true and VERTICAL_CATEGORY_VIEW_TYPE gives
                // false.
                val horizontalView =
                    type == HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE || type == HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE || type == HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE
                it.horizontalView(horizontalView)
                // Only horizontal lists get the playlist refresh model
                if (horizontalView)
                    it.refreshPlaylist(refreshHarklistModel)
            }
            .addTo(this)
    }

    /**
     * Maps the header design string to a CategoryType. Any unmatched string, such as
     * "categoryHeaderType9", falls back to TYPE_3, the same value as "categoryHeaderType3".
     */
    private fun getCategoryType(designType: String): CategoryType {
        return when (designType) {
            "categoryHeaderType1" -> {
                CategoryType.TYPE_1
            }
            "categoryHeaderType2" -> {
                CategoryType.TYPE_2
            }
            "categoryHeaderType3" -> {
                CategoryType.TYPE_3
            }
            else -> CategoryType.TYPE_3
        }
    }

}
