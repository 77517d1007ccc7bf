/*
 * Exposes Stripe setup-intent confirmation as a (paymentMethodId, clientSecret) -> Status function
 * that starts confirmation through the helper's Stripe client.
 */
package app.payment.googlepay

import androidx.appcompat.app.AppCompatActivity
import app.result2.Status
import com.stripe.android.model.ConfirmSetupIntentParams

/**
 * Function to confirm a setup intent with Stripe.
 */
class ConfirmSetupIntentCallback(
    private val helper: StripePaymentHelper,
    private val activity: AppCompatActivity
) : (String, String) -> Status {

    override fun invoke(id: String, secret: String): Status {
        helper.stripe.confirmSetupIntent(
            activity = activity,
            confirmSetupIntentParams = ConfirmSetupIntentParams.create(
                paymentMethodId = id,
                clientSecret = secret
            )
        )
        // Confirmation runs asynchronously against the activity, so the outcome is not known here
        // and Loading is returned whatever happens next.
        return Status.Loading
    }
}
