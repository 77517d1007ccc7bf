/*
 * On every navigation change, updates whether the sheet is draggable and cancels the view model's
 * running jobs. It then resets and stops the driver map. Finally it posts the loading state, an
 * optional back chip and a map update for the current booking state.
 */
package app.booking.callbacks

import android.os.Bundle
import app.payment.getStringFromApplication
import app.toolbar.ChipModel
import app.toolbar.DrawableResourceImageModel
import com.belronex.booking.presentation.BookingActivity
import com.vip.taxi.R

class DestinationChangedListener(private val activity: BookingActivity) : androidx.navigation.NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: androidx.navigation.NavController, destination: androidx.navigation.NavDestination, arguments: Bundle?) {
        val fragment = activity
        fragment.updateSheetDraggable()
        val viewModel = BookingActivity.viewModelOf(fragment)
        val currentDestinationId = controller.currentDestination?.id
        val destinationId = destination.id
        // True when the controller already reports this destination as current; that value is
        // posted as the loading state.
        val isIdle: Boolean = currentDestinationId == destinationId
        val activeFragment = activity.getActiveBookingFragment()
        // The back chip appears only when an active booking fragment exists, it wants a toolbar,
        // and the destination is not a payment graph destination.
        val showButton: Boolean = activeFragment != null && activeFragment.shouldShowToolbar() && !(BookingActivity.NAV_GRAPH_PAYMENT_DESTINATIONS.contains(
            destination.id
        ))
        with(viewModel) {
            loadJob?.cancel()
            bookingInProgressJob?.cancel()
            primaryJob?.cancel()
            // Cleared after cancelling so the field no longer refers to the cancelled job.
            primaryJob = null
            driverMapViewModel.reset()
            driverMapViewModel.stop()
            loadingState.postValue(isIdle)
            val markerButton = when (showButton) {
                true -> ChipModel(
                    image = DrawableResourceImageModel(
                        contentDescription = getStringFromApplication(R.string.back_button_label_accessibility),
                        resId = R.drawable.ic_arrow_left
                    ),
                    onClick = onSuccess
                )

                false -> null
            }
            pickupMarkerButton.postValue(markerButton)
            updateMapForAddress(
                bookingState,
                false,
                null
            )
        }
    }
}
