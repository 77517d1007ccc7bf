package app.pairing.finalization

import app.payment.TabViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The finalization is over (the booking is confirmed, or handed to the card's authorization): the
 * screen no longer offers to pay.
 */
object NavigationEvent

/** The loader events (the request's loader shown, then hidden) under the name the finalization uses. */
internal val TabViewModel.progressDialogEvent get() = quaternaryResults

/** The dialog events under the name the finalization uses. */
internal val TabViewModel.mainDialogEvent get() = mainResults

/** The fare quote again (the fare row), under the name the finalization's helpers use. */
internal suspend fun PairingFinalizationViewModelImpl.fetchFare() = updateFareDetails()

/** The payment row loaded again from the draft's method, under the name the finalization's helpers use. */
internal suspend fun PairingFinalizationViewModelImpl.fetchPaymentInfo() = loadBookingSummary()

/** Paying, under the name the finalization's helpers use. */
internal fun PairingFinalizationViewModelImpl.requestBooking() = launchBookingRequest()

/** The error dialogs, under the name the finalization's helpers use. */
internal val PairingFinalizationViewModelImpl.errorDialogLive get() = mainDialogEvent

/** A method picked in the payment-method list: the payment row is loaded again (as a coroutine body). */
class OnPaymentSelectedCoroutine(private val viewModel: PairingFinalizationViewModelImpl, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onPaymentSelectedCoroutine()
}
