/*
 * Exposes Stripe payment-intent confirmation as a (paymentMethodId, clientSecret) -> Status
 * function that starts confirmation through the helper's Stripe client.
 */
package app.payment.googlepay

import androidx.appcompat.app.AppCompatActivity
import app.result2.Status
import com.stripe.android.model.ConfirmPaymentIntentParams

/**
 * Function to confirm a payment intent with Stripe.
 */
class ConfirmPaymentIntentCallback(
    private val helper: StripePaymentHelper,
    private val activity: AppCompatActivity
) : (String, String) -> Status {

    override fun invoke(id: String, secret: String): Status {
        val confirmParams =
            ConfirmPaymentIntentParams.createWithPaymentMethodId(
                paymentMethodId = id,
                clientSecret = secret
            )

        helper.stripe.confirmPayment(activity, confirmParams)
        // Confirmation runs asynchronously against the activity, so the outcome is not known here
        // and Loading is returned whatever happens next.
        return Status.Loading
    }
}
