/*
 * Drives a confirmed pre-booking's edit screen under Robolectric and checks that each change saved
 * there reaches the backend behind SignedInStandIn. Every test starts from openEdit, which builds
 * BookingActivity and returns its nav host with the summary and edit view models. Each test then
 * opens one child screen through a row of the edit screen and finds that screen's fragment among
 * the nav host's children. It drives that fragment's view model, comes back and presses the edit
 * screen's save. It then polls with await until the booking read through get shows the change.
 * setUp and tearDown give each test its own signed-in backend and activity.
 */
package prebook

import android.app.Application
import android.app.TimePickerDialog
import androidx.compose.ui.text.input.TextFieldValue
import app.address.search.SearchAddressFragment
import app.address2.AddressItemSuggestionModel
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationCaltaRixFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationVehicleListFragment
import app.prebooking.PrebookingConfirmationViewModel
import app.prebooking.PrebookingRideDetailsViewModel
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * C8 from the booking flow: the confirmed pre-booking's summary opens its edit screen, whose flight
 * form takes the flight details (checked); saved, they go with the pre-booking to the stand-in and
 * the summary shows them. The edit screen's vehicle row picks another of the fleet's offers, its date
 * row another time, its address rows other places.
 */
@RunWith(AndroidJUnit4::class)
class PreBookingFlightTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set anew in setUp, so no test sees another test's requests or bookings.
     */
    private lateinit var standIn: SignedInStandIn
    /**
     * Null until openEdit builds the activity, which is why tearDown reaches it only through safe
     * calls.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        // Runs before any test builds BookingActivity, so the activity is created after the
        // session is stored in the application.
        standIn.storeInApp(application)
        // Registers a card on the backend's account before any booking is made from the offer
        // sheet.
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
    }

    @After
    fun tearDown() {
        // Walks the activity down its lifecycle in order before the backend stops, so the screen's
        // work ends while its server still answers.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        // Lets the next test's application initialise Firebase again instead of finding the
        // instances left by this one.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun flightDetailsFromTheSummaryGoWithThePreBooking() {
        val (navHost, summary, edit) = openEdit()
        // Read before any edit so the stored booking can be fetched by id at the end; the !!
        // throws if the summary holds no pre-booking.
        val id = summary.prebooking!!.bookingId

        // The flight form through the edit screen's (empty) flight row.
        await { edit.bookingState.value }.onClick()
        // isResumed skips a fragment still entering, so the view model read belongs to the form
        // that is on screen.
        val form = await {
            navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationCaltaRixFragment>().singleOrNull()?.takeIf { it.isResumed }?.viewModel
        }
        // Waits until the airline field has its change handler before typing into it.
        await { form.airlineInput.value.onValueChange }
        form.airlineInput.value.onValueChange("Lufthansa", null)
        // Typed in lower case; the later wait on flightInfo expects the form to hand back LH1234.
        form.flightNumberInput.value.onValueChange("lh", null)
        form.terminalInput.value.onValueChange("B", null)
        // The time field's click opens a TimePickerDialog, which ShadowDialog reports as the
        // latest dialog.
        form.timeInput.value.onClick!!()
        val clock = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        clock.updateTime(11, 15)
        // Pressing the positive button is what passes 11:15 to the form; updateTime alone only
        // moves the dials.
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { form.timeInput.value.takeIf { it.value == "11:15" } }
        // With the flight number still "lh", the form is expected to keep its save button
        // disabled.
        assertFalse(form.saveButtonState.value!!.isEnabled)
        form.flightNumberInput.value.onValueChange("lh1234", null)
        // Once the number reads lh1234, the button is awaited as enabled and pressed, which
        // returns to the edit screen.
        await { form.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()

        // Back on the edit screen with the flight; saved, the summary shows it and the stand-in has it.
        await { edit.bookingState.value?.flightInfo?.takeIf { it.flightNumber == "LH1234" } }
        // Only this second save sends the edited pre-booking; the flight form's save just hands
        // the flight to the edit screen.
        await { edit.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        val flight = await { summary.stateLiveData.value?.flight?.takeIf { it.carrierAndNumber != null } }
        // The summary joins the airline name and the upper-cased number with " - ".
        assertEquals("Lufthansa - LH1234", flight.carrierAndNumber)
        // The stored booking as JSON; the flight sits under bookingProperties.flightInfo.
        val stored = standIn.get("/v1/bookings/$id")["bookingProperties"]["flightInfo"]
        // The whole flightInfo node is the failure message, so a mismatch shows what was stored.
        assertEquals(stored.toString(), "LH1234", stored["number"].asText())
        assertEquals("B", stored["terminal"].asText())
    }

    @Test
    fun anotherVehicleFromTheEditScreenGoesWithThePreBooking() {
        val (navHost, summary, edit) = openEdit()
        val id = summary.prebooking!!.bookingId
        // The vehicle row's own id passed to its own selection handler opens the fleet's offer
        // list.
        val row = await { edit.vehicleOptionsState.value }
        row.onOfferItemSelected!!(row.id)
        val list = await {
            navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationVehicleListFragment>().singleOrNull()?.viewModel
        }
        // Polls until the offers are loaded and include the van.
        val van = await { list.offersLiveData.value?.firstOrNull { it.id == "city-taxi-van" } }
        // The list is awaited on its first tab before and after the pick, so the pick and the
        // confirm act on that tab.
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        van.onOfferItemSelected!!(van.id)
        await { list.currentOfferLiveData.value?.takeIf { it.id == "city-taxi-van" } }
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        list.confirmButtonState.value!!.onClick()

        // Back on the edit screen with the van; saved, the stand-in has it.
        await { edit.vehicleOptionsState.value?.takeIf { it.name == "Van" } }
        await { edit.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        // The save completes in the background, so the stored offerId is polled until it matches.
        await { standIn.get("/v1/bookings/$id")["offerId"].asText().takeIf { it == "city-taxi-van" } }
    }

    @Test
    fun aNewDateFromTheEditScreenGoesWithThePreBooking() {
        val (navHost, summary, edit) = openEdit()
        val id = summary.prebooking!!.bookingId
        // On this screen the date row is exposed as passengerState; its click opens the date
        // picker.
        await { edit.passengerState.value?.onClick }.invoke()
        val picker = await {
            navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationDateFragment>().singleOrNull()?.viewModel
        }
        // Two days ahead at 13:00 with seconds and nanos zeroed, so the time matches what a
        // minute-precision picker can hold.
        val later = ZonedDateTime.now().plusDays(2).withHour(13).withMinute(0).withSecond(0).withNano(0)
        choose(picker, later)
        // Confirming hands the chosen time back to the edit screen.
        picker.onSelectDateTimeConfirm()

        // Back on the edit screen with the new time; saved, the stand-in has it.
        val shown = DateTimeFormatter.ofPattern("EEE d MMM yyyy HH:mm").format(later)
        await { edit.passengerState.value?.value?.takeIf { it == shown } }
        await { edit.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        // Instants are compared, so a stored time written in another offset still matches.
        await { standIn.get("/v1/bookings/$id")["pickupTime"].asText().takeIf { ZonedDateTime.parse(it).toInstant() == later.toInstant() } }
    }

    @Test
    fun newAddressesFromTheEditScreenGoWithThePreBooking() {
        val (navHost, summary, edit) = openEdit()
        val id = summary.prebooking!!.bookingId
        // Waits until the address list has exactly size rows; it starts with 2, pickup then
        // destination.
        fun rows(size: Int) = await { edit.addressState.value?.takeIf { it.size == size } }
        // Waits until the given row's text contains the given place name.
        fun shows(row: Int, text: String) = await { edit.addressState.value?.getOrNull(row)?.inputFieldModel?.value?.takeIf { it.contains(text) } }
        // Row 0 is the pickup; its search is filled by pick.
        rows(2)[0].inputFieldModel.onClick!!()
        pick(navHost, "Sainte-Catherine")
        shows(0, "Sainte-Catherine")
        rows(2)[1].inputFieldModel.onClick!!()
        pick(navHost, "Flagey")
        shows(1, "Flagey")
        // The pickup row adds a via, which its own search sets.
        rows(2)[0].action!!.onClick!!()
        rows(3)[1].inputFieldModel.onClick!!()
        pick(navHost, "Atomium")
        shows(1, "Atomium")

        await { edit.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        // Polled until the stored booking has exactly one waypoint, which shows the save with the
        // via has landed.
        val saved = await { standIn.get("/v1/bookings/$id").takeIf { it["waypoints"]?.size() == 1 } }
        // Each check passes the whole stored booking as its message.
        assertTrue(saved.toString(), saved["origin"].toString().contains("Sainte-Catherine"))
        assertTrue(saved.toString(), saved["destination"].toString().contains("Flagey"))
        assertTrue(saved.toString(), saved["waypoints"][0].toString().contains("Atomium"))
    }

    /** In the open address search: types the text and picks the first suggestion that has it. */
    private fun pick(navHost: Fragment, text: String) {
        // The search fragment is generic, hence the star projection; it is taken only once it is
        // resumed.
        val search = await {
            navHost.childFragmentManager.fragments.filterIsInstance<SearchAddressFragment<*>>().singleOrNull()?.takeIf { it.isResumed }?.viewModel
        }
        // Typing goes through the search's text-change handler with a TextFieldValue.
        await { search.uiStateLiveData.value }.onTextChanged!!(TextFieldValue(text))
        // Only address suggestions are searched; the match ignores case and a null title counts as
        // empty.
        await {
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains(text, true) }
        }.cell.onClick()
    }

    /** A pre-booking for tomorrow booked from the offer sheet; its summary's edit screen opened. */
    private fun openEdit(): Triple<Fragment, PrebookingConfirmationViewModel, PrebookingRideDetailsViewModel> {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // in screen for tearDown.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        // openPrebookingEdit does the booking and opens the edit screen; openEdit only adds the
        // nav host to its pair.
        val (summary, edit) = openPrebookingEdit(navHost)
        return Triple(navHost, summary, edit)
    }
}
