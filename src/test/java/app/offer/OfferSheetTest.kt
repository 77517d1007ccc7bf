/*
 * Robolectric tests for the offer sheet seen from the booking screen, run against a fresh
 * `standIn` backend per test. Each test builds `BookingActivity`, reaches the sheet through the
 * nav host with `openOfferSheet` or `bookNow`, and checks what the sheet shows, where the map's
 * back chip and markers lead, and what the backend recorded. The request log is read as lines of
 * method, path and user, and a placed booking is fetched again by the id cut from its confirm
 * line. `tearDown` destroys the activity, stops the backend and clears Firebase.
 */
package app.offer

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import app.pickupaddress.PickupAddressViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.presentation.AddressFieldType
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import okhttp3.Request
import testsupport.SignedInStandIn
import testsupport.cardStandIn
import testsupport.await
import testsupport.rideTracking
import testsupport.get
import testsupport.openOfferSheet
import testsupport.bookNow
import testsupport.post

/**
 * C5/C6 from the booking screen: with pickup and destination set, the offer sheet shows the
 * stand-in's fleets and the selected offer with its fare and ETA; book now requests the booking and
 * confirms it on the stand-in.
 */
@RunWith(AndroidJUnit4::class)
class OfferSheetTest {

    /**
     * Application context for building the backend and resolving string resources.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Nullable so `tearDown` only runs the lifecycle when a screen was built.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        // The controller calls return the controller, so pause, stop and destroy run in lifecycle
        // order.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theOffersAreShownAndBookNowConfirmsTheBooking() {
        // `setup()` brings the activity to resumed; the controller is kept for `tearDown`.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        // Waits for a selected offer with a non-empty fare, meaning pricing has arrived.
        val offer = await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        // The fleet tabs must be exactly these two, in this order.
        assertEquals(listOf("City Taxi Brussels", "Green Cabs"), sheet.offers.value!!.map { it.text })
        // The fleet name is prefixed on both sides, so this passes only when the offer's own name
        // is "Sedan".
        assertEquals("City Taxi Brussels Sedan", offer.name.let { "City Taxi Brussels $it" })
        // The ETA of the fleet's nearest free sedan, and a fare priced along the route.
        assertTrue(offer.eta, offer.eta.matches(Regex("\\d+ min")))
        assertTrue(offer.fare, offer.fare.contains("€"))
        // Snapshot of the request log, used as the message when a check below fails.
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /v4/offersEta/standard passenger@example.com") })
        // The fare must have been asked for with a POST by this user.
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /v2/fare passenger@example.com") })

        // Book now is only pressed once the fare is selected.
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()

        // Confirmed on the stand-in, the app goes on to ride tracking in the offer sheet's place.
        rideTracking(navHost)
        // After ride tracking takes over, no `OfferFragment` may remain in the nav host.
        assertTrue(navHost.childFragmentManager.fragments.none { it is OfferFragment })
        val booked = standIn.backend.requests()
        assertTrue(booked.toString(), booked.any { it.startsWith("POST /v2/bookings/request passenger@example.com") })
        // `single` needs exactly one confirm call, PUT or POST, in the log.
        val confirm = booked.single { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        // The booking id is the fourth "/" part of the path: "/v1/bookings/abc/confirm" gives
        // "abc".
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        // The placed booking must carry the offer the sheet had selected.
        assertEquals("city-taxi-standard", placed["offerId"].asText())
        assertEquals("NEW", placed["status"].asText())
    }

    @Test
    fun theBackChipGoesFromTheOffersToTheAddressFieldsThenToThePanel() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        // Opens the offer sheet; its view model is not needed here.
        openOfferSheet(navHost)
        // The back chip over the map, as the offer sheet shows it.
        await { BookingActivity.viewModelOf(booking).pickupMarkerButton.value }.onClick()
        // The pickup panel's fields, with the addresses the offers were for.
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // Waits until the panel is in address mode, the fields view.
        await { panel.isAddressMode.value?.takeIf { it } }
        // Both fields must still hold the addresses the offers were priced for.
        assertTrue(panel.pickupUiState.value.inputFieldModel.value.orEmpty().contains("Flagey"))
        assertTrue(panel.destinationUiState.value.inputFieldModel.value.orEmpty().contains("Atomium"))

        // A second tap on the same chip leaves the fields for the panel.
        await { BookingActivity.viewModelOf(booking).pickupMarkerButton.value }.onClick()
        // Waits until the panel's mode is `PICKUP`.
        await { panel.modeData.value?.takeIf { it == PickupAddressViewModel.PickupMode.PICKUP } }
        // Two back steps must not close the booking screen.
        assertFalse(booking.isFinishing)
    }

    @Test
    fun tappingTheDestinationMarkerOpensTheFieldsWithTheDestinationFocused() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        openOfferSheet(navHost)
        // A finger on the offer's destination marker, as the map hands it to the app's listener.
        val map = await { booking.googleMap?.takeIf { it.toString().contains("marker \"Atomium") } }
        // `tapMarker` is expected to return true when the marker was found and handed to the
        // listener.
        assertTrue(map.tapMarker("Atomium"))
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // The destination field must be focused and hold the destination.
        await { panel.destinationUiState.value.inputFieldModel.takeIf { it.isFocused && it.value.orEmpty().contains("Atomium") } }
        // Only one field is focused: the pickup field keeps its address without focus.
        assertFalse(panel.pickupUiState.value.inputFieldModel.isFocused)
        assertTrue(panel.pickupUiState.value.inputFieldModel.value.orEmpty().contains("Flagey"))
    }

    @Test
    fun aBookingRefusedForARideUnderWayShowsTheDuplicateBookingMessage() {
        // A ride booked on another device is under way: the stand-in refuses another (BOOKING-COMMAND-56).
        standIn.post("/v2/bookings/request", """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","payment":{"type":"cash"}}""").let { standIn.post("/v1/bookings/${jacksonObjectMapper().readTree(it)["bookingId"].asText()}/confirm", "{}") }
        // The screen is built only after the earlier booking is confirmed on the backend, so the
        // app's own booking meets the ride already under way.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)

        // The last alert dialog still showing is taken as the error shown for the refusal.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertEquals(application.getString(com.vip.taxi.R.string.duplicated_prebook_error_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the refusal the offer sheet must still be the nav host's only child.
        assertTrue(navHost.childFragmentManager.fragments.single() is OfferFragment)
    }
}
