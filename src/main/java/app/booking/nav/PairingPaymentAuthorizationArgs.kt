/*
 * Navigation action in the pairing graph to payment authorization that passes an optional payment
 * method id and client secret as strings.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class PairingPaymentAuthorizationArgs(val paymentMethodId: String? = null, val clientSecret: String? = null) :
    NavDirections {
    /**
     * A getter rather than a stored property as in the other actions, so it reads the same
     * constant on each access.
     */
    override val actionId: Int
        get() = R.id.nav_graph_pairing_action_pairing_payment_authorization

    override val arguments: Bundle
        get() = Bundle().apply {
            // Same keys as the booking and delivery authorization actions, and a null value is
            // stored as a null entry.
            putString("authorizationPaymentMethodId", paymentMethodId)
            putString("authorizationClientSecret", clientSecret)
        }

    override fun toString() =
        "NavGraphPairingActionPairingPaymentAuthorization(authorizationPaymentMethodId=$paymentMethodId, authorizationClientSecret=$clientSecret)"
}
