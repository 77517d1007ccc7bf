/*
 * Navigation action in the pairing graph that leads to card payment validation and carries a
 * single card id.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class PairingEditCardPaymentValidationArgs(val cardId: String) : NavDirections {
    override val actionId = R.id.nav_graph_pairing_action_edit_card_payment_validation
    override val arguments: Bundle
        get() = Bundle().apply {
            // A new Bundle is built on every read of arguments, keyed "id" rather than by the
            // property name.
            putString("id", cardId)
        }

    override fun toString() = "NavGraphPairingActionEditCardPaymentValidation(id=$cardId)"
}
