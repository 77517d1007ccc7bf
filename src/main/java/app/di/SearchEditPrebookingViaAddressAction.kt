/*
 * Navigation directions that pass a search id string to the history graph's
 * edit-prebooking-via-address action.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.R

data class SearchEditPrebookingViaAddressAction(
    val searchId: String
) : NavDirections {

    override val actionId: Int = R.id.nav_graph_history_action_search_edit_prebooking_via_address

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The key is id, not searchId, so the receiving destination must read it as id.
                putString("id", searchId)
            }
        }

    override fun toString(): String =
        "NavGraphHistoryActionSearchEditPrebookingViaAddress(id=$searchId)"
}
