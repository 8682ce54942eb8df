/*
 * Turns a list of CombineUserProfileItem into Epoxy models, in list order. Each item's type
 * selects a user header, a category title, a horizontal carousel of podcasts, or one card for each
 * question. A loading row is added at the end while the load-more listener says more can load.
 * setCombineItemList and resetList both ask for a rebuild, and the loading row only appears once
 * setLoadMoreScrollListener has set a listener.
 */
package com.dallevik.podcast.feature.profile

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.carousel
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.holder.ShowItemHolder_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.util.Utility

class UserProfileController(private val context: Context) : EpoxyController() {

    private var combineList: ArrayList<CombineUserProfileItem> = arrayListOf()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var podcastItemClickListener: ShowItemClickListener? = null
    var userHeaderListener: UserInfoItemHolder.UserHeaderItemClickListener? = null
    private var following: Boolean = false
    var count: Int = 0

    fun setCombineItemList(items: List<CombineUserProfileItem>) {
        // The argument must really be an ArrayList, or the cast throws ClassCastException. The
        // list is kept by reference, so resetList also empties the caller's list.
        combineList = items as ArrayList<CombineUserProfileItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        for(i in 0 until combineList.size) {
            val viewModel = combineList[i]
            when(viewModel.type) {
                UserProfileItemType.HEADER_TYPE -> UserInfoItemHolder_()
                    .id(viewModel.id)
                    .apply{
                        // A HEADER_TYPE item must carry a headerItem, or these !! calls throw. A
                        // null name, description or handle becomes an empty string, and a null
                        // flag becomes false.
                        this.thumbUrl = Utility.getProfileImage(viewModel.headerItem!!.uid, viewModel.headerItem!!.updateTime)
                        this.userName = viewModel.headerItem!!.name ?: ""
                        this.userDescription = viewModel.headerItem!!.description ?: ""
                        this.userId = viewModel.headerItem!!.userName ?: ""
                        this.verified = viewModel.headerItem!!.isVerified ?: false
                        this.curator = viewModel.headerItem!!.isCurator ?: false
                        this.contributor = viewModel.headerItem!!.isContributor ?: false
                        this.myProfile = false
                        // This reads the three flags assigned just above on the same model, so it
                        // has to come after them.
                        this.userType = Utility.getUserType(verified, curator, contributor, context)
                        // The follow state is read from HarkClient while the models are built, so
                        // a change appears only after the next rebuild.
                        this.following = HarkClient.isFollowed(viewModel.headerItem!!.uid)
                        this.userData = viewModel.headerItem
                        this.listener = userHeaderListener
                    }
                    .addTo(this)

                UserProfileItemType.CATEGORY_TYPE -> CategoryTitleHolder_()
                    .id(viewModel.id)
                    .apply {
                        this.title = viewModel.categoryTitle
                    }
                    .addTo(this)

                UserProfileItemType.PODCAST_TYPE -> {
                    carousel {
                        this.id(viewModel.id)
                            .padding(Carousel.Padding.dp(16, 4, 16, 4, 8))
                            .models(
                                viewModel.podcasts?.mapIndexed { index, podcast ->
                                    ShowItemHolder_().apply {
                                        id(index.toString())
                                        thumbUrl = podcast.image
                                        title = podcast.title ?: "Unknown Name"
                                        // getDimension returns pixels as a float, and toInt drops
                                        // the fraction.
                                        heightWidth = context.resources.getDimension(R.dimen.dp_111).toInt()
                                        this.podcast = podcast
                                        showArtist = false
                                        showSubscribe = false
                                        listener = podcastItemClickListener
                                    }
                                }.orEmpty()
                            )
                    }
                }
                // A null question list adds nothing. Every question becomes its own top-level
                // card, keyed by the question's _id.
                UserProfileItemType.PLAYLIST_TYPE -> viewModel.questions?.forEachIndexed { index, question ->
                    HarkItemHolder_().setQuestionInCard(context, question, harkItemClickListener).id(question._id).addTo(this)

                }

            }
        }
        // The loading row uses the fixed id 1L. With no listener the condition is false and the
        // row is left out.
        LoadingView_()
            .id(1L)
            .addIf({ listener?.hasMoreToLoad() ?: false }, this)
    }

    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        listener = loadMoreScrollListener
    }
}
