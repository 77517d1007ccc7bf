/*
 * Passes a redirect's request code and data to the payment authorizer and updates the view model
 * from the status it returns.
 */
package app.payment.authorization

import android.content.Intent
import app.result2.Status

class OnRedirectContinuation(
    private val viewModel: PaymentAuthorizationViewModel,
    private val requestCode: Int,
    private val data: Intent?,
) {

    suspend fun run() {
        when (viewModel.paymentAuthorizer.confirmPaymentResult(requestCode, data)) {
            is Status.Loading -> {
                // Clearing the dismiss job lets the polling task start a new one on its next
                // IN_PROGRESS poll.
                viewModel.dismissJob = null
            }
            is Status.ErrorStatus -> {
                viewModel.showPreAuthError()
            }
            else -> {
                // nothing to do here
            }
        }
    }
}
