package app.booking4.delivery

import app.booking4.PlaceDeliveryCoordinatorImpl
import com.vip.taxi.booking.R

/*
 * The delivery cases of the shared navigation runnables PlaceDeliveryCoordinatorImpl posts
 * (app.booking.navigation.*Task, DialogNavigationRunnable and app.booking4.BackgroundStyleTask).
 * Those files also hold the booking, pairing and ride-tracking cases and stay out of the build
 * until PlaceBookingCoordinatorImpl and BookingActivity's screen state build; once they do, the
 * coordinator's imports can point back at them and this file goes.
 */

/** Opens the order form (DeliveryOrderFormTask, case 1). */
internal class DeliveryOrderFormTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigate(R.id.nav_graph_delivery_action_order_form, null, null)
    }
}

/** Opens the delivery payment selector unless it is already showing (PaymentSelectorTask, case 1). */
internal class PaymentSelectorTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        if (!coordinator.isFragmentShowing("com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment")) {
            coordinator.getNavController()?.navigate(R.id.nav_graph_delivery_action_payment_selector, null, null)
        }
    }
}

/** Opens the destination address search (CustomFieldsTask, case 1). */
internal class CustomFieldsTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigate(R.id.nav_graph_delivery_action_search_delivery_destination_address, null, null)
    }
}

/** Opens the date selector unless it is already showing (DialogNavigationRunnable, case 1). */
internal class DialogNavigationRunnable(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        if (!coordinator.isFragmentShowing("com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment")) {
            coordinator.getNavController()?.navigate(R.id.nav_graph_delivery_action_date_selector, null, null)
        }
    }
}

/** Opens ride tracking's driver details (DriverDetailsTask, case 1). */
internal class DriverDetailsTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null, null)
    }
}

/** Navigates up (NavigateUpTask, case 1). */
internal class NavigateUpTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigateUp()
    }
}

/** Navigates up (AssigningDriverTask, case 1). */
internal class AssigningDriverTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigateUp()
    }
}

/** Navigates up (PopBackStackTask, default case). */
internal class PopBackStackTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigateUp()
    }
}

/** Pops the back stack (BackgroundStyleTask, case 0). */
internal class BackgroundStyleTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.popBackStack()
    }
}
