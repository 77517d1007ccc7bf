/*
 * Sets the booking sheet's collapsed height from measured view heights, collapses the sheet, then
 * asks the view model to refresh the map; measuredHeight is only meaningful after a layout pass.
 */
package app.booking.callbacks

import android.view.View
import app.di.BaseViewModelFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belronex.booking.presentation.BookingActivity

class BottomSheetPeekRunnable(
    private val activity: BookingActivity,
    private val routeState: BaseViewModelFragment2<*>,
    private val peekComponent: View
) : Runnable {
    override fun run() {
        // With the banner shown, the menu button frame is added, e.g. 120 + 48 = 168 px peek.
        activity.bottomSheetBehaviour.peekHeight = when (routeState.shouldShowBanner) {
            true -> peekComponent.measuredHeight + activity.binding.menuButtonFrame.measuredHeight
            false -> peekComponent.measuredHeight
        }
        activity.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        BookingActivity.viewModelOf(activity).refreshMap()
    }
}
