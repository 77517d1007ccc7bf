/*
 * Walks a pre-booking's edit screen through a vehicle change. The test places a booking, opens its
 * edit screen, taps the vehicle row, picks and confirms the van in the offer list, then saves.
 * Each step waits on view-model LiveData through await, because loading and navigation only settle
 * after the main looper is idled. The last check reads the booking back from standIn's backend and
 * expects the van's offerId.
 */
package app.history

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingVehicleListFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.vip.taxi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.get

/**
 * An upcoming pre-booking's edit screen shows its vehicle; the row opens the fleet's offers,
 * another one confirmed there is the booking's, and save sends it to the stand-in.
 */
@RunWith(AndroidJUnit4::class)
class EditPrebookingVehicleTest : HistoryEditTest() {

    @Test
    fun anotherVehicleIsChosenAndSaved() {
        // The id is kept so that the saved booking can be read back at the end.
        val id = book()
        val history = openEdit()
        // The payment method under its header, the vehicle under its own.
        assertEquals("cash", await { edit(history).vehicleState.value }.cellModel.title)
        val row = await { edit(history).vehicleOptionsState.value }
        assertEquals("Sedan", row.name)
        // Invoking the row's callback with its own id is what opens the offer list.
        row.onOfferItemSelected!!(row.id)

        val navHost = history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)!!
        // The offer list is one of the nav host's children but not reached through screen(), so it
        // is found by type.
        val list = await {
            navHost.childFragmentManager.fragments.filterIsInstance<HistoryEditPrebookingVehicleListFragment>().singleOrNull()?.viewModel
        }
        // The list starts on the booking's current offer, the standard one that book() requested.
        await { list.currentOfferLiveData.value?.takeIf { it.id == "city-taxi-standard" } }
        val van = await { list.offersLiveData.value?.firstOrNull { it.id == "city-taxi-van" } }
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        van.onOfferItemSelected!!(van.id)
        // Confirm is pressed only once the current offer has switched to the van and the first tab
        // is selected again.
        await { list.currentOfferLiveData.value?.takeIf { it.id == "city-taxi-van" } }
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        list.confirmButtonState.value!!.onClick()

        // Back on the edit screen, the row must show the van's name before save can be pressed.
        await { edit(history).vehicleOptionsState.value?.takeIf { it.name == "Van" } }
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        assertEquals("city-taxi-van", standIn.get("/v1/bookings/$id")["offerId"].asText())
    }
}
