/*
 * Implements () -> Unit so DriverDetailsFragment can hand it to Screen as a plain refresh
 * callback.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails

// Restarts the fragment's ride tracker.
class DriverDetailsRefreshAction(
    val fragment: DriverDetailsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.tracker.stop()
        fragment.tracker.start()
    }
}
