/*
 * Runs home, detail, library and bookmark flows: each test signs a member in via start(), launches
 * MainActivity and waits for HomeFragment. Tests then tap views, navigate, or call fragment and
 * view-model methods. They assert on the Epoxy models on screen or on server state read over HTTP.
 * models() gathers Epoxy models from every RecyclerView under a fragment, including carousel
 * contents. row() scrolls home's list until a titled row is shown, and tap() sends real touch
 * events so hit testing picks the view. call() sends requests carrying the session cookie from
 * StartHost.server.signIn. Tests that change global state, such as HarkClient.homeUiVersion or a
 * planted Timber tree, restore it in finally.
 */
package com.dallevik.podcast.feature.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.CarouselModel_
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.bookmark.AllBookmarkFragment
import com.dallevik.podcast.feature.bookmark.BookmarkBSFragment
import com.dallevik.podcast.feature.bookmark.LessLikeBSFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.onboarding.PodcastSelectionBSFragment
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import androidx.recyclerview.widget.ItemTouchHelper
import com.dallevik.podcast.feature.home.holder.DynamicHVHarklistItemHolder_
import com.dallevik.podcast.feature.home.models.HarkDetailItemType
import com.dallevik.podcast.feature.home.holder.HarkSeriesHeaderItemHolder_
import com.dallevik.podcast.feature.home.holder.HeaderItemHolder_
import com.dallevik.podcast.feature.home.holder.VerticalPlaylistItemHolder_
import com.dallevik.podcast.feature.home.holder.HarklistDetailHeaderItemHolder_
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.podcast.MyEpisodeFragment
import com.dallevik.podcast.feature.podcast.MyPodcastFragment
import com.dallevik.podcast.feature.podcast.PodcastDetailFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

/** Home, its detail screens, the library and the bookmarks, each from the app's start for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * The email picks which member's data the server serves. Setup fails unless home becomes the
     * last shown fragment.
     */
    private fun start(email: String = "ada@example.com"): MainActivity {
        StartHost.signIn(email)
        val activity = StartHost.launch().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        return activity
    }

    /**
     * last() throws when no fragment is shown.
     */
    private fun shown(activity: MainActivity) = StartHost.shownFragments(activity).last()

    /**
     * StartHost.describe supplies the failure message; reified T lets the is-check run at runtime.
     */
    private inline fun <reified T : Fragment> waitFor(activity: MainActivity): T {
        assertTrue(StartHost.describe(activity), StartHost.idleUntil { shown(activity) is T })
        return shown(activity) as T
    }

    /**
     * Depth-first over the view tree. A RecyclerView matches the first branch, so its own children
     * are not searched; items nested inside rows are reached through CarouselModel_ instead.
     */
    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Epoxy models a screen shows, once it shows any. */
    private fun models(fragment: Fragment): List<EpoxyModel<*>> {
        // The wait's result is ignored, so a screen that never fills yields an empty list rather
        // than a failure.
        StartHost.idleUntil { recyclers(fragment.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 } }
        // Only Epoxy adapters count. Each carousel model is followed by the models inside it, so
        // callers can find carousel items with filterIsInstance.
        return recyclers(fragment.requireView()).mapNotNull { it.adapter as? EpoxyControllerAdapter }.flatMap { it.copyOfModels }
            .flatMap { if (it is CarouselModel_) listOf(it) + it.models() else listOf(it) }
    }

    /** The first harklist row of a category, opened from home's "see more". */
    private fun categoryPlaylist(activity: MainActivity, categoryId: Int): VerticalPlaylistItemHolder_ {
        (shown(activity) as HomeFragment).onSeeMoreClick("CATEGORY_DETAIL", categoryId)
        // onSeeMoreClick with CATEGORY_DETAIL opens CategoryFragment for the given id.
        val category = waitFor<CategoryFragment>(activity)
        assertTrue(StartHost.idleUntil { models(category).any { it is VerticalPlaylistItemHolder_ } })
        return models(category).filterIsInstance<VerticalPlaylistItemHolder_>().first()
    }

    /** A member's relations as the server holds them: type to entity id. */
    private fun relations(uid: String): Set<Pair<Int, String>> =
        JsonParser.parseString(call("ada@example.com", "GET", "api/v0/members/$uid/relations")).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.map { it.get("type").asInt to it.get("entity").asString }.toSet()

    /** Taps the screen at the middle of the view, as a finger does: the touch goes to whatever lies there. */
    private fun tap(activity: MainActivity, view: View) {
        // Window coordinates of the view's top-left corner. Dispatching to the decor view lets hit
        // testing choose the target, so a covered view does not get the touch.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down and up share one timestamp, so the gesture is a tap, not a long press.
        val now = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        // A condition that is already true runs the pending main-thread work once, so the tap's
        // effects settle.
        StartHost.idleUntil { true }
    }

    /**
     * Includes TextView subclasses such as buttons; used to find a row or card by its exact text.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls home's list until the row titled so lies at the top of the screen, and returns it. */
    private fun row(home: HomeFragment, title: String): View {
        // Home's list is the first RecyclerView under its view.
        val list = recyclers(home.requireView()).first()
        for (i in 0 until list.adapter!!.itemCount) {
            (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            StartHost.idleUntil { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            // isShown skips text that is bound but hidden.
            if (textViews(row).any { it.text.toString() == title && it.isShown }) return row
        }
        // Thrown once every position has been checked without a match.
        throw AssertionError("no row $title")
    }

    /**
     * Uses the activity's back dispatcher, then requires home to be the last shown fragment again.
     */
    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor<HomeFragment>(activity)
    }

    @Test
    fun homeCardsAndSeeMoreLinksOpenTheirScreensWithTheServersItems() {
        val activity = start()
        val home = shown(activity) as HomeFragment
        assertTrue(models(home).size > 5)
        // The home feed is cached in shared preferences under home_screen_data.
        assertTrue(SharedPreferenceData.getString("home_screen_data")!!.contains("Fresh picks"))

        // The harklist card: its title, then its creator.
        for (part in listOf(R.id.titleText, R.id.username)) {
            // Found anew on each pass after back returns to home. The card is the parent of the
            // TextView reading "Small wonders".
            val card = textViews(row(home, "Fresh picks")).first { it.text.toString() == "Small wonders" }.parent as View
            tap(activity, card.findViewById(part))
            val harklist = waitFor<HarklistDetailFragment>(activity)
            // The title and the creator on the card both open the detail of harklist 11.
            assertTrue(StartHost.idleUntil { models(harklist).any { it is HarklistDetailHeaderItemHolder_ && it.questionData._id == 11 } })
            back(activity)
        }

        tap(activity, row(home, "Fresh picks").findViewById(R.id.tvSeeMore))
        val category = waitFor<CategoryFragment>(activity)
        // The category behind "Fresh picks" lists harklists 11 and 12 in that order.
        assertTrue(StartHost.idleUntil { models(category).filterIsInstance<VerticalPlaylistItemHolder_>().flatMap { it.questionList!! }.map { it._id } == listOf(11, 12) })
        back(activity)

        tap(activity, row(home, "Evening series").findViewById(R.id.tvSeeMore))
        val series = waitFor<SeriesDetailFragment>(activity)
        assertTrue(StartHost.idleUntil { models(series).any { it is HarkSeriesHeaderItemHolder_ && it.series!!._id == 20 } })
        back(activity)

        val podcasts = row(home, "Podcasts")
        // Scrolls the podcasts row to position 2 so the wanted podcast is laid out before it is
        // searched for by text.
        recyclers(podcasts).first().scrollToPosition(2)
        StartHost.idleUntil { true }
        tap(activity, textViews(podcasts).first { it.text.toString() == "Paper Trail" })
        val podcast = waitFor<PodcastDetailFragment>(activity)
        assertTrue(StartHost.idleUntil { models(podcast).any { it is RoundedEpisodeItemHolder_ && it.episodeTitleText == "A letter from 1802" } })
    }

    @Test
    fun homeReloadFailureShowsTheErrorDialogOverTheCachedSections() {
        val home = shown(start()) as HomeFragment
        val before = models(home).map { it.javaClass }
        // An unknown UI version makes the home reload fail. The finally block restores "v0" so
        // later tests see the normal feed.
        HarkClient.homeUiVersion = "v-unknown"
        try {
            // A tag screen's result reloads the home feed: the cached sections come back first.
            home.onActivityResult(androidx.activity.result.ActivityResult(310, null))
            assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            // The sections stay as cached (the header row aside: see the report).
            assertEquals(before.filter { it != HeaderItemHolder_::class.java }, models(home).map { it.javaClass }.filter { it != HeaderItemHolder_::class.java })
        } finally {
            HarkClient.homeUiVersion = "v0"
        }
    }

    @Test
    fun homeRowsFollowTheServersSectionOrderUnderTheDailyHeader() {
        val home = shown(start()) as HomeFragment
        // The daily hark's header, then the episodes, two categories and one series, then the podcasts.
        assertEquals(
            listOf("HeaderItemHolder_", "HomeEpisodeItemHolder_", "DynamicHVHarklistItemHolder_", "DynamicHVHarklistItemHolder_",
                "DynamicHVHarklistItemHolder_", "HorizontalPodcastItemHolder_"),
            models(home).map { it.javaClass.simpleName }.take(6)
        )
        // Titles of the dynamic harklist rows, in the order the server's sections give.
        assertEquals(listOf("Fresh picks", "Outdoors", "Evening series"),
            models(home).filterIsInstance<DynamicHVHarklistItemHolder_>().map { it.categoryData!!.title })
    }

    @Test
    fun aFailedEpisodeSectionEmptiesItsOwnRowWhenNoDailyHeaderLeadsTheList() {
        start()
        // The HomeViewModel from the running Koin graph, the same instance the screen uses.
        val model = GlobalContext.get().get<HomeViewModel>()
        // No daily header, so the rows' index fields (from 1) are one ahead of their places.
        model.combineList = mutableListOf(
            CombineHomeItem(1, HomeItemType.EPISODE_TYPE, "episodeListSectionType1", "api"),
            CombineHomeItem(2, HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE, "playlistListSectionType1", "category"))
        // Section 1 is fetched from a path that does not exist, so the request fails. The row with
        // index 1, at place 0, becomes EMPTY_EPISODE_TYPE and the category row stays unchanged.
        model.getHomeDynamicData(1, "api/v0/no-such-section", "episodeList", "episodeListSectionType1")
        // Waits until the failure has published a new list.
        assertTrue(StartHost.idleUntil { model.combineListLiveData.value != null })
        assertEquals(listOf(HomeItemType.EMPTY_EPISODE_TYPE, HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE),
            model.combineListLiveData.value!!.map { it.type })
    }

    @Test
    fun seriesFollowAndUnfollowReachTheServer() {
        val activity = start()
        (shown(activity) as HomeFragment).onSeeMoreClick("SERIES_DETAIL", 20)
        val series = waitFor<SeriesDetailFragment>(activity)
        fun header() = models(series).filterIsInstance<HarkSeriesHeaderItemHolder_>().first()
        assertTrue(StartHost.idleUntil { models(series).any { it is HarkSeriesHeaderItemHolder_ } })
        // A new member's series starts unfollowed.
        assertFalse(header().following)
        // The second argument matches the header's current following flag: false here follows, and
        // true later unfollows.
        header().listener!!.onFollowClick(header().series!!, false)
        assertTrue(StartHost.idleUntil { HarkClient.isSeriesFollowed(20) })
        // Following adds the pair (20, "20") to the member's relations on the server.
        assertTrue((20 to "20") in relations("u-ada"))
        // The header refreshes to following only after the server call.
        assertTrue(StartHost.idleUntil { header().following })
        header().listener!!.onFollowClick(header().series!!, true)
        assertTrue(StartHost.idleUntil { !HarkClient.isSeriesFollowed(20) })
        assertFalse((20 to "20") in relations("u-ada"))
    }

    @Test
    fun harklistOpensFromACategoryAndItsFollowReachesTheServer() {
        val activity = start()
        val playlist = categoryPlaylist(activity, 2)
        // Opens the first harklist of category 2, at position 0, which must be harklist 10.
        playlist.harkItemListener!!.onClick(playlist.questionList!!.first(), 0)
        val detail = waitFor<HarklistDetailFragment>(activity)
        fun header() = models(detail).filterIsInstance<HarklistDetailHeaderItemHolder_>().first()
        assertTrue(StartHost.idleUntil { models(detail).any { it is HarklistDetailHeaderItemHolder_ } })
        assertEquals(10, header().questionData._id)
        val followButton = detail.requireView().findViewById<View>(R.id.followButton)
        // Before any follow, the button reads "Follow harklist".
        assertEquals("Follow harklist", followButton.findViewById<TextView>(R.id.textView).text.toString())
        // A partner's harklist lists the partner's other harklists under it.
        assertTrue(StartHost.idleUntil { detail.harkDetailViewModel.combineListLiveData.value?.any { it.type == HarkDetailItemType.HARKLIST_TYPE } == true })
        // The other harklists listed under this one contain only harklist 11.
        assertEquals(listOf(11), detail.harkDetailViewModel.combineListLiveData.value!!.first { it.type == HarkDetailItemType.HARKLIST_TYPE }.questions!!.map { it._id })
        header().listener!!.onFollowClick(header().questionData, false)
        // Following the harklist adds the pair (9, "10") to the member's relations.
        assertTrue(StartHost.idleUntil { (9 to "10") in relations("u-ada") })
    }

    @Test
    fun exploreAndTagButtonsOpenTheirActivitiesForAMemberWithoutPodcastsOrTags() {
        // A member without podcasts or tags, so both buttons lead to setup screens.
        val activity = start("cy@example.com")
        val home = shown(activity) as HomeFragment
        home.takeAction("EXPLORE_TAB")
        // nextStartedActivity removes the recorded start, so the next call reads the following
        // one.
        val listen = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ListenPodcastActivity::class.java.name, listen.component!!.className)
        home.onTagButtonClick(null, null)
        val tags = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(InterestTagWithPodcastActivity::class.java.name, tags.component!!.className)
        // Each started intent is then built as its own activity, to check it shows at least one
        // fragment.
        val listenActivity = org.robolectric.Robolectric.buildActivity(ListenPodcastActivity::class.java, listen).setup().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(listenActivity).isNotEmpty() })
        val tagActivity = org.robolectric.Robolectric.buildActivity(InterestTagWithPodcastActivity::class.java, tags).setup().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(tagActivity).isNotEmpty() })
    }

    @Test
    fun closingThePodcastPromptWithItsCrossReportsOneClose() {
        start("cy@example.com")
        val closes = ArrayList<String>()
        // Collects only the logged trackEvent messages for the prompt's cancel event.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("trackEvent: select_podcasts_popup_canceled")) closes.add(message)
            }
        }
        // Planted for this test only; uprooted in finally so other tests do not collect into it.
        Timber.plant(tree)
        try {
            // Asks NotificationViewModel from Koin to show the podcast selection prompt.
            GlobalContext.get().get<NotificationViewModel>().showPodcastSelectionPromptFromPodcast(NotificationViewModel.Companion.PopUpReason.ReturnToPodcastScreen)
            // The prompt is a child fragment of the bottom navigation fragment.
            val sheets = BottomNavFragment.bottomNavFragment!!.childFragmentManager
            assertTrue(StartHost.idleUntil { sheets.fragments.any { it is PodcastSelectionBSFragment && it.view != null } })
            sheets.fragments.first { it is PodcastSelectionBSFragment }.requireView().findViewById<View>(R.id.ivClose).performClick()
            assertTrue(StartHost.idleUntil { sheets.fragments.none { it is PodcastSelectionBSFragment } })
            // Exactly one report, so a close that logged twice fails.
            assertEquals(1, closes.size)
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun libraryTabsListTheMembersPodcastsAndEpisodes() {
        val activity = start()
        // Selecting the library item navigates to MyLibraryFragment.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.library
        val library = waitFor<MyLibraryFragment>(activity)
        // The wait's result is ignored; the first call that follows throws if the episodes tab
        // never appears.
        StartHost.idleUntil { library.childFragmentManager.fragments.any { it is MyEpisodeFragment && it.view != null } }
        val episodes = library.childFragmentManager.fragments.first { it is MyEpisodeFragment }
        assertTrue(models(episodes).isNotEmpty())
        // Tab 1 shows the member's podcasts.
        library.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(StartHost.idleUntil { library.childFragmentManager.fragments.any { it is MyPodcastFragment && it.view != null } })
        val podcasts = library.childFragmentManager.fragments.first { it is MyPodcastFragment }
        assertTrue(models(podcasts).isNotEmpty())
    }

    /** Sends one request to the stand-in server as the member and returns the reply's text. */
    private fun call(email: String, method: String, path: String, body: String? = null): String {
        // The base URL comes from the podcast.api.baseUrl system property, and path is appended to
        // it as given.
        val conn = URL(System.getProperty("podcast.api.baseUrl")!! + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        // Every call carries the session cookie that signIn returns for the given email.
        conn.setRequestProperty("Cookie", StartHost.server.signIn(email))
        // A body is written only when given; doOutput must be set before the output stream is
        // opened.
        body?.let { conn.doOutput = true; conn.outputStream.use { o -> o.write(it.toByteArray()) } }
        // HttpURLConnection throws on an error status when the input stream is read, so a failed
        // request fails the test.
        return conn.inputStream.bufferedReader().readText()
    }

    /**
     * Reads each bookmark section's dataType as a string, in server order.
     */
    private fun bookmarkedIds(email: String) = JsonParser.parseString(call(email, "GET", "api/v0/members/bookmark")).asJsonObject
        .getAsJsonArray("sections").map { it.asJsonObject.get("dataType").asString }

    @Test
    fun bookmarkSheetBookmarksAHarklistAndTheBookmarksTabListsAndReordersThem() {
        // Two bookmarks are made over HTTP before launch; the sheet then adds a third, so the
        // server holds three.
        call("bo@example.com", "POST", "api/v0/members/bookmark", """{"type":"answer","id":"102"}""")
        call("bo@example.com", "POST", "api/v0/members/bookmark", """{"type":"episode","id":"ep-night-1"}""")
        val activity = start("bo@example.com")
        val home = shown(activity) as HomeFragment
        val question = models(home).filterIsInstance<DynamicHVHarklistItemHolder_>().first().questionList!!.first()
        // Opens the more-options sheet for the first harklist of the first dynamic row.
        BottomNavFragment.bottomNavFragment!!.showMoreBSDialog(question = question)
        StartHost.idleUntil { BottomNavFragment.bottomNavFragment!!.childFragmentManager.fragments.any { it is BookmarkBSFragment && it.view != null } }
        val sheet = BottomNavFragment.bottomNavFragment!!.childFragmentManager.fragments.first { it is BookmarkBSFragment }
        sheet.requireView().findViewById<View>(R.id.ivBookmark).performClick()
        assertTrue(StartHost.idleUntil { HarkClient.isHarklistBookmarked(question._id) })
        assertEquals(3, bookmarkedIds("bo@example.com").size)

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bookmark
        val bookmarks = waitFor<AllBookmarkFragment>(activity)
        // The bookmarks tab shows one row for each of the three bookmarks.
        assertTrue(StartHost.idleUntil { models(bookmarks).count { it is com.dallevik.podcast.feature.home.holder.HarkItemHolder_ || it is ClipItemRoundHolder_ || it is RoundedEpisodeItemHolder_ } == 3 })

        // Drag the first bookmark below the second: the new place is sent to the server.
        val firstBefore = bookmarkedIds("bo@example.com").first()
        // The private itemTouchHelper and its callback are read by reflection, so the drag can be
        // driven without touch gestures.
        val helper = AllBookmarkFragment::class.java.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(bookmarks) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val list = recyclers(bookmarks.requireView()).first { (it.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as EpoxyControllerAdapter
        // Adapter positions of the bookmark rows only, skipping other models; the first two are
        // dragged.
        val draggable = adapter.copyOfModels.withIndex().filter { it.value is ClipItemRoundHolder_ || it.value is RoundedEpisodeItemHolder_ || it.value is com.dallevik.podcast.feature.home.holder.HarkItemHolder_ }.map { it.index }
        val from = list.findViewHolderForAdapterPosition(draggable[0])!!
        val to = list.findViewHolderForAdapterPosition(draggable[1])!!
        // The drag order: start the drag, move, let 300 ms of main-thread work run with a
        // condition that never holds, then return to idle.
        callback.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(list, from, to)
        StartHost.idleUntil(300) { false }
        // Returning to idle ends the drag, and the new place is sent then, so the first bookmark
        // moves to index 1 on the server.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        assertTrue(StartHost.idleUntil { bookmarkedIds("bo@example.com").indexOf(firstBefore) == 1 })
    }

    @Test
    fun lessLikeSheetOnACategoryHarklistUnfollowsTheChildTagsLeftChosen() {
        val activity = start()
        val playlist = categoryPlaylist(activity, 1)
        // Opens the options of harklist 11 in category 1.
        playlist.harkItemListener!!.onMoreOptionClick(playlist.questionList!!.first { it._id == 11 })
        val sheets = BottomNavFragment.bottomNavFragment!!.childFragmentManager
        assertTrue(StartHost.idleUntil { sheets.fragments.any { it is BookmarkBSFragment && it.view != null } })
        sheets.fragments.first { it is BookmarkBSFragment }.requireView().findViewById<View>(R.id.ivLessLike).performClick()
        assertTrue(StartHost.idleUntil { sheets.fragments.any { it is LessLikeBSFragment && it.view != null } })
        val lessLike = sheets.fragments.first { it is LessLikeBSFragment }
        val chips = lessLike.requireView().findViewById<ViewGroup>(R.id.flChildTagContainer)
        // The less-like sheet offers one child tag chip, Astronomy.
        assertEquals(listOf("Astronomy"), (0 until chips.childCount).map { (chips.getChildAt(it) as android.widget.TextView).text.toString() })
        lessLike.requireView().findViewById<View>(R.id.btnDone).performClick()
        // Pressing Done leaves the member following only tag 1.
        assertTrue(StartHost.idleUntil { followedTags("u-ada") == setOf(1) })
    }

    /**
     * Ids of the tags a member follows, read over HTTP.
     */
    private fun followedTags(uid: String) = JsonParser.parseString(call("ada@example.com", "GET", "api/v0/members/$uid/followed-tags")).asJsonArray
        .map { it.asJsonObject.get("_id").asInt }.toSet()
}
