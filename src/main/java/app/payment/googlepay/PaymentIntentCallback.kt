/*
 * Bridges a Stripe payment-intent callback to a suspended coroutine, resuming the given
 * continuation with a Status from whichever callback fires. An error resumes with an ErrorStatus
 * holding the exception message, after logging it unless it is an expected card error. A success
 * passes the intent outcome through the helper's mapIntentResult.
 */
package app.payment.googlepay

import app.error.AppError
import app.result2.Status
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.core.model.StripeModel
import com.stripe.android.exception.CardException
import kotlinx.coroutines.runBlocking
import app.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PaymentIntentCallback(
    private val continuation: Continuation<Status>,
    private val useCase: StripePaymentHelper,
) : ApiResultCallback<StripeModel> {

    override fun onError(e: Exception) {
        val logTag = "${useCase.javaClass.simpleName}:onConfirmPaymentResult"
        // Expected card errors are not logged
        val existingErrorExceptionList = listOf(
            "card_declined",
            "balance_insufficient",
            "expired_card",
        )
        // Logs unless the cause is a CardException whose code is in the list; a missing cause or
        // code gives null, which is not in the list, so it is logged.
        if ((e.cause as? CardException)?.code !in existingErrorExceptionList) {
            Logger.error(
                logTag,
                "User id: ${
                    runBlocking { useCase.reporter.fetchUserId() }.toString()
                }, decline code: ${
                    (e.cause as? CardException)?.declineCode.toString()
                }",
                e
            )
        }
        continuation.resume(Status.ErrorStatus(AppError(e.message)))
    }

    override fun onSuccess(result: StripeModel) {
        continuation.resume(useCase.mapIntentResult((result as PaymentIntentResult).outcome))
    }
}
