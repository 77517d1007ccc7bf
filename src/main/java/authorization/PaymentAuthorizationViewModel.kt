package authorization

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.BookingUseCase
import app.booking.remote.BookingRemoteSource
import app.confirm.ConfirmPaymentUseCase
import app.payment.authorization.OnRedirectContinuation
import app.payment.authorization.PaymentAuthorizationViewModel as AuthorizationViewModel
import app.payment.authorization.PreAuthStarter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The booking's payment authorization: the payment method confirms the backend's payment intent
 * (its client secret) through Stripe; once Stripe's result is back, the booking is confirmed and
 * [onAuthorized] goes on.
 */
open class PaymentAuthorizationViewModel(
    application: Application,
    bookingConfirmer: BookingUseCase,
    paymentAuthorizer: ConfirmPaymentUseCase,
    preAuthStarter: PreAuthStarter,
    bookingStore: BookingRemoteSource,
    onAuthorized: (suspend () -> Unit)?,
    onRequestDismissed: (suspend () -> Unit)?,
    onErrorDismissed: (suspend () -> Unit)?,
    onPreAuthErrorDismissed: (suspend () -> Unit)?,
    eventDispatcher: TrackAnalyticsEventUseCase,
    arguments: Bundle?,
) : AuthorizationViewModel(
    application, bookingConfirmer, paymentAuthorizer, preAuthStarter, bookingStore, onAuthorized,
    onRequestDismissed, onErrorDismissed, onPreAuthErrorDismissed, eventDispatcher
) {

    private val redirected = CompletableDeferred<Unit>()

    init {
        // The navigation's arguments (BookingPaymentAuthorizationArgs).
        arguments?.getString("authorizationPaymentMethodId")?.let { authorizationId = it }
        arguments?.getString("authorizationClientSecret")?.let { authorizationToken = it }
    }

    fun onViewReady() = refresh()

    override suspend fun awaitPreAuthorization() {
        confirmPayment()
        redirected.await()
        withContext(Dispatchers.IO) { confirmBooking() }
    }

    /** Stripe's result for the confirmed payment intent, as the activity receives it. */
    fun onRedirect(requestCode: Int, data: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            OnRedirectContinuation(this@PaymentAuthorizationViewModel, requestCode, data).run()
            redirected.complete(Unit)
        }
    }
}
