package app.history

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import app.address2.AddressItemSuggestionModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.get

/**
 * An upcoming pre-booking's edit screen (history): the pickup row's search sets a new pickup, an added
 * via is set through its search, save sends them; a saved place's actions from the edit screen's search.
 */
@RunWith(AndroidJUnit4::class)
class EditPrebookingAddressTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = SignedInStandIn()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = standIn.storeInApp(application)

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aPickedAddressBecomesThePickupAndIsSaved() {
        val id = book()
        val history = openEdit()
        await { edit(history).addressState.value?.takeIf { it.size == 2 } }[0].inputFieldModel.onClick!!()
        pick(history, "Sainte-Catherine")

        await { edit(history).addressState.value?.takeIf { it[0].inputFieldModel.value.orEmpty().contains("Sainte-Catherine") } }
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        assertTrue(standIn.backend.requests().any { it.startsWith("PUT /v1/bookings/$id/request") })
    }

    /** The pickup row adds a via; the via's search sets it; save sends it as the booking's stop. */
    @Test
    fun anAddedViaIsSetAndSaved() {
        val id = book()
        val history = openEdit()
        await { edit(history).addressState.value?.takeIf { it.size == 2 } }[0].action!!.onClick!!()
        await { edit(history).addressState.value?.takeIf { it.size == 3 } }[1].inputFieldModel.onClick!!()
        pick(history, "Sainte-Catherine")

        await { edit(history).addressState.value?.takeIf { it[1].inputFieldModel.value.orEmpty().contains("Sainte-Catherine") } }
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        val stops = standIn.get("/v1/bookings/$id")["waypoints"]
        assertTrue(stops.toString(), stops.size() == 1 && stops[0].toString().contains("Sainte-Catherine"))
    }

    /** A saved place's menu in the edit screen's search opens its actions; delete, once confirmed, removes it. */
    @Test
    fun aSavedPlacesActionsOpenFromTheEditScreensSearch() {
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
        await { sheet.viewModel.items.value?.takeIf { it.size == 2 } }[1].onClick()
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { Unit.takeIf { standIn.backend.requests().any { it.startsWith("DELETE /v1/favorites/") } } }
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is HistoryFavouriteActionsBottomSheetFragment } } }
    }

    /** History's upcoming tab, the pre-booking's details, then its edit screen. */
    private fun openEdit(): HistoryActivity {
        val history = openHistory()
        val tabs = await { (screen(history) as? HistoryListFragment)?.takeIf { it.isResumed }?.viewModel?.tabsState?.value?.takeIf { it.size == 3 } }
        await { tabs[0].viewModel.bookingItems.value?.singleOrNull() }.onItemClick(0)
        val details = await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        await { details.editButton.value }.onClick()
        edit(history)
        return history
    }

    private fun edit(history: HistoryActivity) =
        await { (screen(history) as? HistoryEditPrebookingFragment)?.takeIf { it.isResumed }?.viewModel }

    /** In the open address search: types the text and picks the first suggestion that has it. */
    private fun pick(history: HistoryActivity, text: String) {
        val search = await { (screen(history) as? SearchAddressFragment<*>)?.takeIf { it.isResumed }?.viewModel }
        await { search.uiStateLiveData.value }.onTextChanged!!(TextFieldValue(text))
        await {
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains(text, true) }
        }.cell.onClick()
    }

    private fun openHistory(): HistoryActivity {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val entry = await {
            booking.menuViewModel.menuItemsLiveData.value?.firstOrNull { it.text.contains(application.getString(R.string.menu_screen_button_history), true) }
        }
        entry.onClick!!.invoke()
        val intent = shadowOf(booking).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().also { screens += it }.get()
    }

    private fun screen(activity: HistoryActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** A pre-booking five hours ahead, requested and confirmed on the stand-in. */
    private fun book(): String {
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","scheduledTime":"${OffsetDateTime.now().plusHours(5).withNano(0)}","payment":{"type":"cash"}}"""
        val id = jacksonObjectMapper().readTree(call("v2/bookings/request", body))["bookingId"].asText()
        call("v1/bookings/$id/confirm", "{}")
        return id
    }

    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
