/*
 * Resumes a suspended coroutine from a Stripe setup-intent callback. A failure becomes an
 * ErrorStatus with the exception message, and a success passes the outcome through the helper's
 * mapIntentResult; nothing is logged here.
 */
package app.payment.googlepay

import app.error.AppError
import app.result2.Status
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import com.stripe.android.core.model.StripeModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetupIntentCallback(
    private val continuation: Continuation<Status>,
    private val useCase: StripePaymentHelper,
) : ApiResultCallback<StripeModel> {

    override fun onError(e: Exception) {
        continuation.resume(Status.ErrorStatus(AppError(e.message)))
    }

    override fun onSuccess(result: StripeModel) {
        continuation.resume(useCase.mapIntentResult((result as SetupIntentResult).outcome))
    }
}
