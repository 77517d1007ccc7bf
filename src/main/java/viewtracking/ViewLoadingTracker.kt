/*
 * Measures how long a tracked view took to load from its recorded start, keyed weakly so that
 * entries disappear once the view is collected.
 */
package viewtracking

import java.util.WeakHashMap

class ViewLoadingTracker {
    val infos = WeakHashMap<Any, ViewLoadingInfo>()

    fun markLoaded(v:Any) {

        // Views with no entry are ignored.
        val info = infos[v] ?: return
        val (loadingStart) = info

        // With no recorded start the loading time is 0. For example, a start of 1_000 ns and a
        // current time of 5_000 ns gives 4_000.
        val loadingTime = loadingStart?.let {
            System.nanoTime() - it
        } ?: 0

        info.loadingTime = loadingTime
        // The first finished load sets finishedLoadingOnce; every later one clears firstTimeLoading.
        if (info.finishedLoadingOnce) {
            info.firstTimeLoading = false
        }
        info.finishedLoadingOnce = true
    }

    data class ViewLoadingInfo(
        var loadingStart: Long?,
        var loadingTime: Long = 0,
        var firstTimeLoading: Boolean = true,
        var finishedLoadingOnce: Boolean = false
    )
}
