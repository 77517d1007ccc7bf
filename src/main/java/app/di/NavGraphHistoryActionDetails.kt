/*
 * Navigation directions for the history details action. They pass bookingId as a string argument
 * under the key "bookingId", which the destination must read by that same key.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.R

data class NavGraphHistoryActionDetails(
    val bookingId: String,
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("bookingId", this.bookingId)
            return result
        }

    override val actionId = R.id.nav_graph_history_action_details
}
