package app.offer

import android.app.Application
import android.os.Looper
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

/**
 * C5/C6 from the booking screen: with pickup and destination set, the offer sheet shows the
 * stand-in's fleets and the selected offer with its fare and ETA; book now requests the booking and
 * confirms it on the stand-in.
 */
@RunWith(AndroidJUnit4::class)
class OfferSheetTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        // The user's card, as the add-card flow would have saved it.
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theOffersAreShownAndBookNowConfirmsTheBooking() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        panel.onDestinationSelected()
        panel.setContentLayoutMode(PickupAddressViewModel.ContentLayout.FULL)
        await { panel.destinationUiState.value.inputFieldModel.isFocused.takeIf { it } }
        pick(panel, AddressFieldType.DESTINATION, "atomium")
        pick(panel, AddressFieldType.PICKUP, "flagey")
        // The header's OK, enabled once pickup and destination are set, opens the sheet.
        await { panel.summaryState.value?.toolbarAction?.takeIf { it.enabled } }.action()

        val sheet = await { (navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment)?.viewModel }
        val offer = await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        assertEquals(listOf("City Taxi Brussels", "Green Cabs"), sheet.offers.value!!.map { it.text })
        assertEquals("City Taxi Brussels Sedan", offer.name.let { "City Taxi Brussels $it" })
        // The ETA of the fleet's nearest free sedan, and a fare priced along the route.
        assertTrue(offer.eta, offer.eta.matches(Regex("\\d+ min")))
        assertTrue(offer.fare, offer.fare.contains("€"))
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /v4/offersEta/standard passenger@example.com") })
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /v2/fare passenger@example.com") })

        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()

        // Confirmed on the stand-in, the app goes on to ride tracking (not in the build yet: it logs so).
        await { ShadowLog.getLogs().firstOrNull { it.msg == "Flow unavailable: ride tracking" } }
        val booked = standIn.backend.requests()
        assertTrue(booked.toString(), booked.any { it.startsWith("POST /v2/bookings/request passenger@example.com") })
        val confirm = booked.single { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        val placed = get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertEquals("city-taxi-standard", placed["offerId"].asText())
        assertEquals("NEW", placed["status"].asText())
    }

    private fun get(path: String): JsonNode {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + path).build()
        return standIn.client.build().newCall(request).execute().use {
            assertTrue(it.toString(), it.isSuccessful)
            jacksonObjectMapper().readTree(it.body!!.string())
        }
    }

    /** Focuses the field, types the query and picks the first suggestion. */
    private fun pick(panel: PickupAddressViewModel, field: AddressFieldType, query: String) {
        val model = if (field == AddressFieldType.PICKUP) panel.bookingManager.pickupField else panel.bookingManager.destinationField
        model.value.inputFieldModel.onFocusChange(true, field)
        model.value.inputFieldModel.onValueChange(query, field)
        val row = await {
            panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()
                .firstOrNull { it.cell.title.orEmpty().lowercase().contains(query) }
        }
        row.cell.onClick()
        runBlocking { panel.bookingManager.completeSelectionInternal() }
        await { model.value.inputFieldModel.value?.takeIf { it.lowercase().contains(query) } }
    }

    private fun <T> await(value: () -> T?): T {
        // Up to about 15 s: the machine may be busy.
        repeat(1500) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Nothing came")
    }
}
