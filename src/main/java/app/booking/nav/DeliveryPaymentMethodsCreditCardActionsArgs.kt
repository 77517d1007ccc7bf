/*
 * Navigation action in the delivery graph's payment methods section that passes a whole card
 * object to the credit card actions destination. The bundle is rebuilt on each read, and how the
 * card is stored depends on which interface its class implements.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.booking.R
import java.io.Serializable

data class DeliveryPaymentMethodsCreditCardActionsArgs(val card: DomainCard) : NavDirections {
    override val actionId = R.id.nav_graph_delivery_payment_methods_action_credit_card_actions
    override val arguments: Bundle
        get() = Bundle().apply {
            // The test is on the class, not the instance, so every card takes the same branch, and
            // Parcelable wins if both apply.
            if (Parcelable::class.java.isAssignableFrom(DomainCard::class.java)) {
                putParcelable("card", card)
            } else if (Serializable::class.java.isAssignableFrom(
                    DomainCard::class.java
                )
            ) {
                putSerializable("card", card as Serializable)
            } else {
                // Reached only when the class implements neither interface, and it throws on every
                // read of arguments.
                throw UnsupportedOperationException(
                    "${DomainCard::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString() = "NavGraphDeliveryPaymentMethodsActionCreditCardActions(card=$card)"
}
