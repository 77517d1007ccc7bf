package app.history.navigation

import android.os.Bundle
import com.vip.taxi.R

/** The edit screen's vehicle row: the offers of the booking's fleet (the vehicle list), nothing without a controller. */
class VehicleListRunnable(
    private val fleetId: String,
    private val host: HistoryCoordinatorImpl
) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(
            R.id.nav_graph_history_action_edit_prebooking_vehicle_list,
            Bundle().apply { putString("fleetId", fleetId) }
        )
    }
}
