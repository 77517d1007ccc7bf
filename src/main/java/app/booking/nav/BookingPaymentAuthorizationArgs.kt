/*
 * Navigation action in the booking graph to payment authorization that passes an optional payment
 * method id and client secret as strings.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class BookingPaymentAuthorizationArgs(val paymentMethodId: String? = null, val clientSecret: String? = null) :
    NavDirections {
    override val actionId = R.id.nav_graph_booking_action_booking_payment_authorization
    override val arguments: Bundle
        get() = Bundle().apply {
            // Both keys carry an "authorization" prefix that the property names lack, and a null
            // value is stored as a null entry.
            putString("authorizationPaymentMethodId", paymentMethodId)
            putString("authorizationClientSecret", clientSecret)
        }

    override fun toString() =
        "NavGraphBookingActionBookingPaymentAuthorization(authorizationPaymentMethodId=$paymentMethodId, authorizationClientSecret=$clientSecret)"
}
