/*
 * Fragment navigation helpers. They cover a LiveData observe shortcut, navigate calls with and
 * without popping, and a per-tab back stack setup for a BottomNavigationView. Each navigate call
 * has a plain-function twin that takes the fragment as its first argument. The bottom navigation
 * setup creates or reuses one NavHostFragment per graph and keeps only the selected one attached.
 * It publishes the current NavController through a LiveData that its item listener updates on each
 * tab switch.
 */
package com.dallevik.podcast.framework.extensions

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Wraps the lambda in an Observer bound to owner's lifecycle, so updates stop once the owner is
 * destroyed.
 */
fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) {
    liveData.observe(owner, Observer(body))
}

/**
 * The JvmName stops this extension from clashing on the JVM with the top-level navigateTo below,
 * since both compile to (Fragment, Int, Bundle).
 */
@JvmName("navigateFrom")
fun Fragment.navigateTo(destinationId: Int, extras: Bundle? = null) {
    findNavController().navigate(destinationId, extras)
}

fun navigateTo(fragment: Fragment, destinationId: Int, extras: Bundle? = null) {
    fragment.navigateTo(destinationId, extras)
}

/**
 * Navigates and pops the back stack up to popUpToId (inclusive or not) in the same step.
 */
@JvmName("navigateWithPopFrom")
fun Fragment.navigateToWithPopFragment(
    destinationId: Int, extras: Bundle? = null, popupTo: Int, isPopupInclusive: Boolean
) {
    findNavController().navigate(
        destinationId, extras, NavOptions.Builder().setPopUpTo(popupTo, isPopupInclusive).build()
    )
}

/**
 * Plain-function form. Here extras has no default, so callers pass null themselves.
 */
fun navigateToWithPopFragment(
    fragment: Fragment, destinationId: Int, extras: Bundle?, popupTo: Int, isPopupInclusive: Boolean
) {
    fragment.navigateToWithPopFragment(destinationId, extras, popupTo, isPopupInclusive)
}

/**
 * Gives each bottom navigation tab its own NavHostFragment and back stack, one per graph in
 * navGraphIds. A graph's id is the id of its menu item. Selecting a tab shows its host and hides
 * the others; selecting the shown tab again pops it to its start. Returns the shown tab's
 * NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    recreateIntent: Intent
): LiveData<NavController> {
    // Maps each graph id to its host's tag. Both listeners find hosts only through this map, so a
    // menu item whose id matches no graph is ignored.
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    // Stays 0 when navGraphIds is empty. It is used at the end to pick the first tab when no graph
    // matched the selected item.
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // Tags depend on position: the second graph uses "bottomNavigation#1". After recreation,
        // the same index finds the host that the fragment manager restored, instead of adding
        // another.
        val host = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        graphIdToTag.put(graphId, tag)
        // Only the host whose graph id equals the selected menu item stays attached and becomes
        // primary, so it gets back presses. The others are detached, which keeps their back stacks
        // but drops their views. commitNow applies each change before the next graph is handled.
        if (selectedItemId == graphId) {
            selectedNavController.value = host.navController
            fragmentManager.beginTransaction().attach(host).setPrimaryNavigationFragment(host).commitNow()
        } else {
            fragmentManager.beginTransaction().detach(host).commitNow()
        }
    }

    // Once state is saved, a commit would throw, so the selection is refused by returning false,
    // and the menu keeps its previous item.
    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        // An item with no graph also returns false, leaving the selection unchanged.
        val newTag = graphIdToTag[item.itemId] ?: return@setOnItemSelectedListener false
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        val transaction = fragmentManager.beginTransaction().attach(selected).setPrimaryNavigationFragment(selected)
        // Every other host is detached in the same transaction as the attach, so only one host
        // remains attached after the commit.
        for (i in 0 until graphIdToTag.size()) {
            val tag = graphIdToTag.valueAt(i)
            if (tag != newTag) fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
        }
        // The commit runs later, while the LiveData below is set at once, so observers get the new
        // controller before the transaction has executed.
        transaction.setReorderingAllowed(true).commit()
        selectedNavController.value = selected.navController
        true
    }

    // Reselecting the shown tab pops its stack back to the graph's start destination and keeps
    // that destination (inclusive is false).
    setOnItemReselectedListener { item ->
        val tag = graphIdToTag[item.itemId] ?: return@setOnItemReselectedListener
        val navController = (fragmentManager.findFragmentByTag(tag) as NavHostFragment).navController
        navController.popBackStack(navController.graph.startDestination, false)
    }

    // If the selected item matched no graph, the first graph is selected. This assignment fires
    // the item-selected listener above, which attaches that host and sets the LiveData.
    if (selectedNavController.value == null && firstGraphId != 0) selectedItemId = firstGraphId
    return selectedNavController
}

/**
 * Returns the host already registered under tag, such as one restored after recreation. Otherwise
 * it creates one for navGraphId and adds it synchronously, so its navController and graph are
 * ready when the caller reads them.
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager, tag: String, navGraphId: Int, containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    val host = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, host, tag).commitNow()
    return host
}
