package app.history

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import app.address2.AddressItemSuggestionModel
import com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.vip.taxi.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import testsupport.confirmationButton
import testsupport.get

/**
 * An upcoming pre-booking's edit screen (history): the pickup row's search sets a new pickup, an added
 * via is set through its search, save sends them; a saved place's actions from the edit screen's search.
 */
@RunWith(AndroidJUnit4::class)
class EditPrebookingAddressTest : HistoryEditTest() {

    @Test
    fun aPickedAddressBecomesThePickupAndIsSaved() {
        val id = book()
        val history = openEdit()
        // The screen starts with two rows and the pickup at index 0; waiting for that size keeps
        // the click from landing before the rows exist.
        await { edit(history).addressState.value?.takeIf { it.size == 2 } }[0].inputFieldModel.onClick!!()
        pick(history, "Sainte-Catherine")

        await { edit(history).addressState.value?.takeIf { it[0].inputFieldModel.value.orEmpty().contains("Sainte-Catherine") } }
        // Save is clicked only once it is enabled, after the picked address has shown up in the
        // row.
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        // The id returned by book() ties this PUT to the booking that was edited.
        assertTrue(standIn.backend.requests().any { it.startsWith("PUT /v1/bookings/$id/request") })
    }

    /** The pickup row adds a via; the via's search sets it; save sends it as the booking's stop. */
    @Test
    fun anAddedViaIsSetAndSaved() {
        val id = book()
        val history = openEdit()
        // The pickup row's action adds a via, so the rows grow from two to three and the via sits
        // at index 1.
        await { edit(history).addressState.value?.takeIf { it.size == 2 } }[0].action!!.onClick!!()
        await { edit(history).addressState.value?.takeIf { it.size == 3 } }[1].inputFieldModel.onClick!!()
        pick(history, "Sainte-Catherine")

        await { edit(history).addressState.value?.takeIf { it[1].inputFieldModel.value.orEmpty().contains("Sainte-Catherine") } }
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        // Reading the stored booking rather than the request proves that exactly one waypoint, the
        // picked one, was kept.
        val stops = standIn.get("/v1/bookings/$id")["waypoints"]
        assertTrue(stops.toString(), stops.size() == 1 && stops[0].toString().contains("Sainte-Catherine"))
    }

    /** A saved place's menu in the edit screen's search opens its actions; delete, once confirmed, removes it. */
    @Test
    fun aSavedPlacesActionsOpenFromTheEditScreensSearch() {
        // The favourite sent here is what the search later lists under the title Gym.
        call("v1/favorites", """{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}""")
        book()
        val history = openEdit()
        await { edit(history).addressState.value?.takeIf { it.size == 2 } }[0].inputFieldModel.onClick!!()
        val search = await { (screen(history) as? SearchAddressFragment<*>)?.takeIf { it.isResumed }?.viewModel }
        await {
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()?.firstOrNull { it.cell.title == "Gym" }
        }.cell.trailingAction!!.onClick!!()
        val navHost = history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)!!
        val sheet = await { navHost.childFragmentManager.fragments.filterIsInstance<HistoryFavouriteActionsBottomSheetFragment>().singleOrNull() }
        // The sheet's second item is the delete action; tapping it only opens a confirmation
        // dialog.
        await { sheet.viewModel.items.value?.takeIf { it.size == 2 } }[1].onClick()
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // Nothing has been deleted before the dialog is confirmed.
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        dialog.confirmationButton().performClick()
        await { Unit.takeIf { standIn.backend.requests().any { it.startsWith("DELETE /v1/favorites/") } } }
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is HistoryFavouriteActionsBottomSheetFragment } } }
    }

    /** In the open address search: types the text and picks the first suggestion that has it. */
    private fun pick(history: HistoryActivity, text: String) {
        // Waiting for a resumed search keeps the query from going to a search screen that is still
        // opening.
        val search = await { (screen(history) as? SearchAddressFragment<*>)?.takeIf { it.isResumed }?.viewModel }
        await { search.uiStateLiveData.value }.onTextChanged!!(TextFieldValue(text))
        await {
            // The match ignores case and takes the first title that contains the text, so the
            // query itself chooses the row.
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains(text, true) }
        }.cell.onClick()
    }
}
