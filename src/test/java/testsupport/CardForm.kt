package testsupport

import android.app.Activity
import android.os.Looper
import app.payments.carddetail.CardDetailsViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The add-card form as the user fills it in, and Stripe's confirmation coming back to the form's activity as on a device. */
object CardForm {

    /** Types into the form's fields, field by field: the number as its digits, the expiry as MMYY. */
    fun type(model: CardDetailsViewModel, number: String, expiry: String, cvc: String, name: String, country: String) {
        model.numberFieldState.value.onValueChange(number, null)
        model.expiryFieldState.value.onValueChange(expiry, null)
        model.cvcFieldState.value.onValueChange(cvc, null)
        model.nameFieldState.value!!.onValueChange(name, null)
        model.countryFieldState.value!!.onValueChange(country, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Whether the form holds the card Stripe made and Stripe's SDK has started its relay activity for a result (the
     * app's own starts before it are passed over).
     */
    fun stripeStarted(activity: Activity, model: CardDetailsViewModel): Boolean {
        if (model.card == null) return false
        repeat(20) {
            val next = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
            if (next.intent.component?.className?.startsWith("com.stripe.") == true) return true
            shadowOf(activity).nextStartedActivityForResult
        }
        return false
    }

    /**
     * Runs the relay activity Stripe's SDK started for its result and hands the result back to the flow's activity,
     * which pauses under the relay and resumes after it, as on a device.
     */
    fun relayStripeResult(flow: ActivityController<out Activity>) {
        val started = shadowOf(flow.get()).nextStartedActivityForResult
        flow.pause()
        @Suppress("UNCHECKED_CAST")
        // Resolved as the system resolves it: the app's manifest must declare the relay.
        val relayName = flow.get().packageManager.resolveActivity(started.intent, 0)!!.activityInfo.name
        val relay = Robolectric.buildActivity(Class.forName(relayName) as Class<Activity>, started.intent)
            .setup()
        val resultCode = shadowOf(relay.get()).resultCode
        val result = shadowOf(relay.get()).resultIntent
        relay.pause().stop().destroy()
        shadowOf(flow.get()).receiveResult(started.intent, resultCode, result)
        flow.resume()
    }
}
