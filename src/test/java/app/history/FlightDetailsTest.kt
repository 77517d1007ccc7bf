package app.history

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import testsupport.get

/**
 * An airport pickup's flight details from the pre-booking's edit screen (history): the flight form
 * opens with them; the arrival time is picked in a time dialog; without an airline, or with a number that is not a flight's, save is refused; a
 * valid entry is kept on the draft, shown on the edit screen and saved with the booking.
 */
@RunWith(AndroidJUnit4::class)
class FlightDetailsTest : HistoryEditTest() {

    @Test
    fun flightDetailsAreCheckedSavedAndShown() {
        val id = flightBooking()
        val history = openEdit()
        val shown = await { edit(history).bookingState.value }
        assertEquals("SN2902", shown.flightInfo?.flightNumber)
        tapRow(history, "Brussels Airlines - SN2902")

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

    @Test
    fun aFlightWithoutAnAirlineShowsItsNumberAloneInTheDetails() {
        book(""", "bookingProperties":{"flightInfo":{"number":"SN2902"}}""")
        val details = openDetails()
        assertEquals("SN2902", await { details.stateLiveData.value?.flight }.carrierAndNumber)
    }

    /** A pre-booking from the airport's flight SN2902. */
    private fun flightBooking() = book(""",
            "bookingProperties":{"flightInfo":{"number":"SN2902","airline":"Brussels Airlines",
            "arrivalTimeLocal":"${LocalDateTime.now().plusHours(4).withSecond(0).withNano(0)}","terminal":"A"}}""")
}
