/*
 * Holds the Stripe client, its config and a reporter, and offers two helpers: a suspend wrapper
 * that turns Stripe's callback-based payment method creation into a Result, and a mapper from an
 * integer intent outcome to Status. The confirm callbacks reach the Stripe client through the
 * stripe property.
 */
package app.payment.googlepay

import app.config.StripeConfig
import app.error.AppError
import app.reporting.Reporter
import app.result2.Result
import app.result2.Status
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StripePaymentHelper(
    val stripeConfig: StripeConfig,
    val stripe: Stripe,
    val reporter: Reporter
) {

    /**
     * Method to create new payment method using stripe's payment method params.
     */
    suspend fun createPaymentMethod(paymentMethodParams: PaymentMethodCreateParams): app.result2.Result<PaymentMethod> {
        // The coroutine stays suspended until one of the two callbacks resumes it, and each
        // callback resumes it once.
        return suspendCoroutine { continuation ->
            stripe.createPaymentMethod(
                paymentMethodCreateParams = paymentMethodParams,
                callback = object : ApiResultCallback<PaymentMethod> {
                    override fun onSuccess(result: PaymentMethod) {
                        // A created method without an id counts as a failure, so SuccessResult
                        // always carries a non-null id.
                        if (result.id != null) {
                            continuation.resume(Result.SuccessResult(result))
                        } else {
                            continuation.resume(Result.ErrorResult(AppError("Created payment method is invalid")))
                        }
                    }

                    override fun onError(e: Exception) {
                        // The exception's message is passed on as it is and may be null.
                        continuation.resume(Result.ErrorResult(AppError(e.message)))
                    }
                }
            )
        }
    }

    /**
     * Maps an intent result outcome to [Status].
     * On a succeeded outcome (1) returns [Status.Loading], otherwise a [Status.ErrorStatus].
     */
    fun mapIntentResult(outcome: Int): Status {
        // Only 1 gives Loading; any other value, such as 0 or 2, gives an ErrorStatus.
        return if (outcome == 1) {
            Status.Loading
        } else {
            Status.ErrorStatus(
                AppError("Something went wrong - Intent result outcome was not succeeded.")
            )
        }
    }
}
