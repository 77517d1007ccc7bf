/*
 * Navigation action in the pairing graph that passes a single card id to the edit-card
 * destination.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class PairingEditCardArgs(val cardId: String) : NavDirections {
    override val actionId = R.id.nav_graph_pairing_action_edit_card
    override val arguments: Bundle
        get() = Bundle().apply {
            // The key is "id", not "cardId", so the destination has to read "id".
            putString("id", cardId)
        }

    override fun toString() = "NavGraphPairingActionEditCard(id=$cardId)"
}
