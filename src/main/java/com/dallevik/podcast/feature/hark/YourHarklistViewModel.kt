/*
 * Loads questions for a feed href from QuestionRepository and turns them into the rows the
 * harklist screen displays. getYourHarklist skips an href it already holds. Otherwise it fetches,
 * and the repository's LiveData feeds loaderState, which maps each status to show or hide loading.
 * It also fills combineListLiveData through prepareCombineList. On error the stored href is
 * cleared, so the same href can be requested again.
 */
package com.dallevik.podcast.feature.hark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import timber.log.Timber

class YourHarklistViewModel(private val questionRepository: QuestionRepository) : ViewModel() {

    private val harklistTitle: String = "Your Harklists"
    private val _combineListLiveData = MutableLiveData<ArrayList<CombineYourHarkItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineYourHarkItem>> = _combineListLiveData

    private var questionsList: List<Question>? = null
    /**
     * This holds the last href requested, and it is cleared on error so a retry is not skipped.
     */
    var href: String = ""
    val loaderState = MediatorLiveData<LoaderState>()

    fun getYourHarklist(href: String) {
        // A repeat of the current href returns here without fetching or changing loader state.
        if (this.href.equals(href)) {
            return
        }

        this.href = href

        Timber.i("YourHark Api called href is: $href")
        fetchQuestionList(href)
    }

    private fun fetchQuestionList(href: String) {
        val data = questionRepository.fetchQuestionsFromHref(href)
        loaderState.addSource(data) {
            when (it.status) {
                Status.LOADING -> loaderState.value = LoaderState.SHOW_LOADING
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    _combineListLiveData.value = prepareCombineList(it.data)
                }
                Status.ERROR -> {
                    // This only clears the href if no newer one has replaced it. For example, if A
                    // is requested, then B, and A then fails, href stays B.
                    if (this.href == href) this.href = ""
                    loaderState.value = LoaderState.HIDE_LOADING
                    // On error the screen still receives a list, holding only the header.
                    _combineListLiveData.value = prepareCombineList(null)
                }
            }
        }
    }

    /**
     * The header (id 0) is always present. The category (id 1) and harklist (id 2) rows are added
     * only for non-empty results, so null or empty input gives 1 item, and 5 questions give 3
     * items with all 5 in the last one.
     */
    private fun prepareCombineList(questions: List<Question>?): ArrayList<CombineYourHarkItem> {
        val list = arrayListOf<CombineYourHarkItem>()
        questionsList = questions

        list.add(
            CombineYourHarkItem(
                0,
                YourHarkItemType.HEADER_TYPE,
                "title"
            )
        )
        if (!questions.isNullOrEmpty()) {
            list.add(CombineYourHarkItem(1, YourHarkItemType.CATEGORY_TYPE, questionsTitle = harklistTitle))
            list.add(CombineYourHarkItem(2, YourHarkItemType.HARKLIST_TYPE, questions = questions))
        }
        return list
    }


}
