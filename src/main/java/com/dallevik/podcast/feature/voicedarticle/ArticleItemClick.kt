/*
 * Callback contract for clicks and touches on article list items. Only onArticleClick must be
 * implemented. Every other method has an empty default body, so an implementer overrides just the
 * events it handles and the rest are ignored.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.view.MotionEvent
import android.view.View
import com.dallevik.podcast.networkmodule.network.responses.Article

interface ArticleItemClick{
    fun onArticleClick(article: Article, pos: Int)
    fun onArticlePlayButtonClick(article: Article, position: Int) {}
    fun onVerticalArticlePlayButtonClick(articleList: ArrayList<Article>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String, sectionName: String) {}
    fun onArticlePlayButtonClick(articleList: ArrayList<Article>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String, sectionName: String) {}
    /**
     * Three onArticlePlayButtonClick overloads coexist, and Kotlin picks one by argument types, so
     * a call passing a list and one Int reaches this one.
     */
    fun onArticlePlayButtonClick(articleList: ArrayList<Article>, position: Int) {}
    fun onArticleMoreClick(article: Article) {}
    fun onMoreOptionClick(article: Article) {}
    fun onBookmarkArticleClick(article: Article, bookmark: Boolean) {}
    fun onDownloadArticle(article: Article, downloaded: Boolean) {}
    fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {}
}
