/*
 * Reports each global layout pass of a started activity's window as a Timestamp event to the
 * active tracker, but only when that tracker is a PerformanceTracker.
 */
package viewtracking

import android.app.Activity
import android.view.ViewTreeObserver

import app.metrics.PerformanceTracker
import registry.TrackerRegistry
import time.Timestamp
import tracking.ActivityTracker

class GlobalLayoutTracker : ActivityTracker(),
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onActivityStarted(activity: Activity) {
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    /**
     * Removal on stop pairs with the registration on start, so a stopped activity no longer
     * produces events.
     */
    override fun onActivityStopped(activity: Activity) {
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val event = Timestamp()
        (TrackerRegistry.active as? PerformanceTracker)?.onEvent(
            event
        )
    }

}
