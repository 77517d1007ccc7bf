/*
 * Navigation action that carries one DomainCard to the credit-card actions destination of the
 * pairing payment-methods graph, putting it in a Bundle under the key "card".
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.booking.R
import java.io.Serializable

class PairingCreditCardActions(
        val card: DomainCard
) : NavDirections {

    override val actionId: Int = R.id.nav_graph_pairing_payment_methods_action_credit_card_actions

    /**
     * This is a getter, so each read builds a new Bundle. The check is made against the declared
     * DomainCard class, not the runtime instance, so every card takes the same branch. Reading
     * arguments throws if that class is neither Parcelable nor Serializable.
     */
    override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(DomainCard::class.java)) {
                putParcelable("card", card as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DomainCard::class.java)) {
                putSerializable("card", card as Serializable)
            } else {
                throw UnsupportedOperationException("${DomainCard::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingCreditCardActions) return false

        if (card != other.card) return false

        return true
    }

    override fun hashCode(): Int {
        return card.hashCode()
    }

    override fun toString(): String {
        return "NavGraphPairingPaymentMethodsActionCreditCardActions(card=$card)"
    }


}
