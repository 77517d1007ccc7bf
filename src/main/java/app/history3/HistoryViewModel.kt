/*
 * Coordinates a three-tab bookings history screen: upcoming, active and your rides. The tabs are
 * built once, with counts in their titles, and exposed through tabsState. initialize posts the
 * toolbar, selects the starting tab, preloads tabs and wires each tab's fetch-completed callback
 * to onTabReady. The state shared across calls is currentTab, the set of tabs already loaded and
 * the set of tabs that have finished fetching. Paging calls from the screen go through
 * onPageRendered and onPageContentLoaded.
 */
package app.history3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.buttons.IconButtonModel
import app.history.upcoming.BookingsTabViewModel
import app.history.upcoming.HistoryListActiveBookingsViewModel
import app.history.upcoming.HistoryListBookingsViewModel
import app.history.upcoming.UpcomingBookingsViewModel
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.tabs.TabModel
import app.text.asText
import app.toolbar.ToolbarModel
import com.vip.taxi.R

class HistoryViewModel(
    application: Application,
    private val yourRidesTab: HistoryListBookingsViewModel,
    private val upcomingTab: UpcomingBookingsViewModel,
    private val activeTab: HistoryListActiveBookingsViewModel,
    private val onDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * Posted by initialize with the title and a back button that calls requestDismiss.
     */
    val toolbarModel = MutableLiveData<ToolbarModel>()
    private var hasLoaded = false
    /**
     * Receives 1 when onTabReady sees active bookings while the third-tab flag is true.
     */
    val snackbarEvent = MutableLiveData<Int>()
    /**
     * Built during construction, so the injected tab view models must already be usable here.
     * countBookings is read once, and titles do not change afterwards.
     */
    private val tabs: List<TabModel<BookingsTabViewModel>> = buildTabs()
    val tabsState = MutableLiveData(tabs)
    private var currentTab = 0
    /**
     * Indices whose load() has been called. Each tab is loaded at most once for the lifetime of
     * this view model.
     */
    private val loadedTabs: MutableSet<Int> = mutableSetOf()
    private val tabCount = 2
    private val completedTabs: MutableSet<Int> = mutableSetOf()

    /**
     * The list order, upcoming, active and your rides, defines the indices 0, 1 and 2 used by
     * selectTab, refreshTab and the fetch callbacks.
     */
    private fun buildTabs(): List<TabModel<BookingsTabViewModel>> {
        val upcomingTitle = getStringFromApplication(R.string.history_tabUpcomingRides)
        val activeTitle = getStringFromApplication(R.string.history_tabActiveRides)
        val yourRidesTitle = getStringFromApplication(R.string.history_tabYourRides)

        return listOf(
            TabModel(formatTabTitle(
                title = upcomingTitle,
                count = upcomingTab.countBookings()
            ), upcomingTab),
            TabModel(formatTabTitle(
                title = activeTitle,
                count = activeTab.countBookings()
            ), activeTab),
            TabModel(formatTabTitle(title = yourRidesTitle, count = 0), yourRidesTab),
        )
    }

    // Once enough tabs have reported a finished fetch, jump back to the first tab
    private fun onTabReady(tabIndex: Int) {
        // completedTabs is a set, so a repeated report from the same tab does not raise the count.
        completedTabs.add(tabIndex)
        if (completedTabs.size == tabCount) {
            // A missing active-bookings list counts as zero.
            if ((activeTab.activeBookings.value?.size ?: 0) > 0 && thirdTabSelected.value == true) {
                snackbarEvent.postValue(1)
            }
            selectTab(0)
        }
    }

    /**
     * The count is shown only when it is positive and the title is non-empty. For example, title
     * "T" with count 3 gives "T (3)", while count 0 gives just "T".
     */
    private fun formatTabTitle(title: String, count: Int) =
        if (title.isEmpty() || count <= 0) title else "$title ($count)"

    override fun requestDismiss() {
        onDismiss()
    }

    fun initialize() {
        toolbarModel.postValue(
            ToolbarModel(
                title = getStringFromApplication(R.string.history_screen_title).asText(),
                leftButton = IconButtonModel(
                    icon = R.drawable.ic_arrow_left,
                    action = ::requestDismiss
                ),
            )
        )

        // The first call selects index 2, and every later call selects index 0.
        if (!hasLoaded) {
            selectTab(2)
            hasLoaded = true
        } else {
            selectTab(0)
        }

        // This range covers only i = 0, which refreshes tab 0 and loads tabs 0 and 1.
        for (i in 0..<tabCount - 1) {
            preloadAround(i)
        }

        upcomingTab.onFetchCompleted = { onTabReady(0) }
        activeTab.onFetchCompleted = { onTabReady(1) }
        yourRidesTab.onFetchCompleted = { onTabReady(2) }
    }

    // Refreshes the given tab and loads it and its direct neighbours once
    private fun preloadAround(index: Int) {
        // Refreshing also sets currentTab to this index, so a later refresh() targets the last
        // page previewed.
        refreshTab(index)
        // Clamping keeps indices in range and the set removes duplicates. Index 0 gives {0, 1},
        // and index 2 with three tabs gives {2, 1}.
        val neighbors = listOf(
            index,
            minOf(index + 1, tabs.size - 1),
            maxOf(index - 1, 0)
        ).toSet()
        neighbors.forEach { i ->
            if (i !in loadedTabs) {
                loadedTabs.add(i)
                val viewModel = tabsState.value?.get(i)?.viewModel ?: return@forEach
                viewModel.load()
            }
        }
    }

    fun refreshTab(index: Int) {
        currentTab = index
        // Only a null list is guarded, so an index outside the tab list throws.
        tabsState.value?.get(index)?.viewModel?.refresh()
    }

    override fun refresh() {
        refreshTab(currentTab)
    }

    /** The screen shows the page at [index]: it is refreshed, and it and its neighbours are loaded once. */
    fun onPageRendered(index: Int) {
        preloadAround(index)
    }

    /** A page shows its content: the screen leaves its loading state. */
    fun onPageContentLoaded() {
        // A null first-tab flag counts as not selected, so selectTab(0) runs.
        if (getFirstTabSelected().value != true) selectTab(0)
    }
}
