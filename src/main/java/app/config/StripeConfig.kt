package app.config

import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityProvider

/**
 * Stripe's settings: the publishable key of the app's Stripe account, and the screen on top, from
 * which Stripe confirms intents (its results come back to that activity).
 */
class StripeConfig(
    val publishableKey: String,
    private val activityProvider: ActivityProvider,
) {
    fun getCurrentActivity(): AppCompatActivity? = activityProvider.getActivity() as? AppCompatActivity
}
