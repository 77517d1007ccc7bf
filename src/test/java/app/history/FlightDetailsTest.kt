package app.history

import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.LocalDateTime
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * An airport pickup's flight details from the pre-booking's edit screen (history): the flight form
 * opens with them; the arrival time is picked in a time dialog; without an airline, or with a number that is not a flight's, save is refused; a
 * valid entry is kept on the draft, shown on the edit screen and saved with the booking.
 */
@RunWith(AndroidJUnit4::class)
class FlightDetailsTest {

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
    fun flightDetailsAreCheckedSavedAndShown() {
        val id = book()
        val history = openEdit()
        val shown = await { edit(history).bookingState.value }
        assertEquals("SN2902", shown.flightInfo?.flightNumber)
        shown.onClick()

        val form = await { (screen(history) as? HistoryEditPrebookingCaltaRixFragment)?.takeIf { it.isResumed }?.viewModel }
        await { form.airlineInput.value.takeIf { it.value == "Brussels Airlines" } }
        form.airlineInput.value.onClear!!()
        assertFalse(form.saveButtonState.value!!.isEnabled)
        form.airlineInput.value.onValueChange("Lufthansa", null)
        form.flightNumberInput.value.onValueChange("Lufthansa", null)
        assertFalse(form.saveButtonState.value!!.isEnabled)
        form.flightNumberInput.value.onValueChange("lh1234", null)
        form.terminalInput.value.onValueChange("B", null)
        form.timeInput.value.onClick!!()
        val picker = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        picker.updateTime(6, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { form.timeInput.value.takeIf { it.value == "06:30" } }
        await { form.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()

        val info = await { edit(history).bookingState.value?.flightInfo?.takeIf { it.airline == "Lufthansa" } }
        assertEquals("LH1234", info.flightNumber)
        assertEquals("B", info.terminal)
        assertEquals(6 to 30, info.time!!.hour to info.time!!.minute)
        await { edit(history).saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        val flight = standIn.get("/v1/bookings/$id")["bookingProperties"]["flightInfo"]
        assertEquals(flight.toString(), "LH1234", flight["number"].asText())
        assertEquals("Lufthansa", flight["airline"].asText())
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

    /** A pre-booking five hours ahead from the airport's flight SN2902, requested and confirmed on the stand-in. */
    private fun book(): String {
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","scheduledTime":"${OffsetDateTime.now().plusHours(5).withNano(0)}","payment":{"type":"cash"},
            "bookingProperties":{"flightInfo":{"number":"SN2902","airline":"Brussels Airlines",
            "arrivalTimeLocal":"${LocalDateTime.now().plusHours(4).withSecond(0).withNano(0)}","terminal":"A"}}}"""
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
