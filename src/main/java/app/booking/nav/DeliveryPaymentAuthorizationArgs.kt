/*
 * Navigation action to payment authorization for the delivery flow. It passes an optional payment
 * method id and client secret as nullable strings.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class DeliveryPaymentAuthorizationArgs(val paymentMethodId: String? = null, val clientSecret: String? = null) :
    NavDirections {
    /**
     * The action id and the toString label both use the booking graph prefix, unlike the other
     * delivery actions.
     */
    override val actionId = R.id.nav_graph_booking_action_delivery_payment_authorization
    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys match those of the booking and pairing authorization actions, and a null
            // value is stored as a null entry.
            putString("authorizationPaymentMethodId", paymentMethodId)
            putString("authorizationClientSecret", clientSecret)
        }

    override fun toString() =
        "NavGraphBookingActionDeliveryPaymentAuthorization(authorizationPaymentMethodId=$paymentMethodId, authorizationClientSecret=$clientSecret)"
}
