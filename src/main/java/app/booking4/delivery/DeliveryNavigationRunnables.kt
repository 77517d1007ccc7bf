package app.booking4.delivery

import app.booking4.PlaceDeliveryCoordinatorImpl
import com.vip.taxi.booking.R

/*
 * The delivery cases of two shared navigation runnables PlaceDeliveryCoordinatorImpl posts
 * (app.booking.navigation.PaymentSelectorTask and app.booking4.BackgroundStyleTask). Those files
 * also hold the booking, pairing and ride-tracking cases and stay out of the build until the
 * pairing coordinator's navigator and BookingActivity's screen state build; once they do, the
 * coordinator's imports can point back at them and this file goes.
 */

/** Opens the delivery payment selector unless it is already showing (PaymentSelectorTask, case 1). */
internal class PaymentSelectorTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        if (!coordinator.isFragmentShowing("com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment")) {
            coordinator.getNavController()?.navigate(R.id.nav_graph_delivery_action_payment_selector, null, null)
        }
    }
}

/** Pops the back stack (BackgroundStyleTask, case 0). */
internal class BackgroundStyleTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.popBackStack()
    }
}
