/*
 * Builds an AlertDialog on the calling context for each kind of Destination, wires the
 * destination's callbacks to its buttons and, for some kinds, to its cancel listener, then shows
 * it at once. The function returns nothing and keeps no reference to the dialog, so the view model
 * that sent the destination learns of the user's choice only through those callbacks.
 */
package navigation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vip.taxi.R

/**
 * Shows the dialog a [Destination] names, its actions on the buttons. A cancel (back or a tap
 * outside) counts as the dialog's dismiss or close action, not as its retry or confirm.
 */
fun Context.showDestination(destination: Destination) {
    // The builder only collects the title, message and buttons that each case sets; nothing
    // appears until the single show() after the when.
    val builder = AlertDialog.Builder(this)
    // In the cases that set no cancel listener, dismissing with back or an outside tap runs none
    // of the destination's callbacks.
    when (destination) {
        is BookingConfirmation -> builder
            .setTitle(R.string.offer_booking_confirmation_title)
            .setMessage(R.string.offer_booking_confirmation_message)
            .setPositiveButton(R.string.generic_confirm) { _, _ -> destination.onConfirm() }
            .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> destination.onCancel() }
            .setOnCancelListener { destination.onDismiss() }
        is ErrorDialog -> builder
            .setTitle(destination.title)
            .setMessage(destination.message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> destination.onRetry() }
        is GenericErrorDialog -> builder
            .setTitle(R.string.generic_error_title)
            .setMessage(R.string.generic_error_subtitle)
            .setPositiveButton(R.string.dialog_button_ok, null)
        is NetworkErrorDialog -> builder
            .setTitle(R.string.offer_network_error_title)
            .setMessage(R.string.offer_network_error_message)
            .setPositiveButton(R.string.offer_button_retry) { _, _ -> destination.onRetry() }
            .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> destination.onClose() }
            .setOnCancelListener { destination.onClose() }
        // NoDriversAvailable is an object, so it is matched by equality instead of with is.
        NoDriversAvailable -> builder
            .setTitle(R.string.offer_no_drivers_title)
            .setMessage(R.string.offer_no_drivers_message)
            .setPositiveButton(R.string.dialog_button_ok, null)
        is PaymentDeclinedDialog -> builder
            .setTitle(R.string.offer_payment_declined_title)
            .setMessage(R.string.offer_payment_problem_message)
            .setPositiveButton(R.string.offer_button_change_payment_method) { _, _ -> destination.onChangePaymentMethod() }
            .setNegativeButton(R.string.dialog_button_cancel, null)
        is PaymentFailedDialog -> builder
            .setTitle(R.string.offer_payment_failed_title)
            .setMessage(R.string.offer_payment_problem_message)
            .setPositiveButton(R.string.offer_button_change_payment_method) { _, _ -> destination.onChangePaymentMethod() }
            .setNegativeButton(R.string.dialog_button_cancel, null)
    }
    // show() both creates and displays the dialog; the dialog is then dropped, so it closes only
    // through its buttons or a cancel.
    builder.show()
}
