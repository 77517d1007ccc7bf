package prebook

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.di.GenericErrorDialogEvent
import app.offer.OfferViewModelImpl
import app.pickupaddress.PickupAddressViewModel
import app.prebooking.PreBookDateTimePickerViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.core.presentation.AddressFieldType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.cardStandIn
import testsupport.await
import testsupport.get
import testsupport.openOfferSheet
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * C7 from the booking screen: the offer sheet's "book later" opens the date and time picker; a
 * time too soon is refused; a valid one shows on the book button, and booking then places a
 * pre-booking on the stand-in.
 */
@RunWith(AndroidJUnit4::class)
class BookLaterTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun bookLaterPicksATimeAndPlacesAPreBooking() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }

        // Book later, among the sheet's options, opens the picker on the earliest time allowed.
        await { sheet.optionsLiveData.value?.firstOrNull { it.resourceId == R.drawable.ic_calendar } }.onClick()
        val picker = await {
            navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationDateFragment>().singleOrNull()?.viewModel
        }
        val opened = await { picker.timeText.value?.takeIf { it.isNotEmpty() } }
        assertTrue(opened, opened.matches(Regex("\\d\\d:[0-5][05]")))

        // Five minutes from now is too soon: refused with an error, the picker stays.
        val tooSoon = ZonedDateTime.now().plusMinutes(5)
        choose(picker, tooSoon)
        picker.onSelectDateTimeConfirm()
        val refused = await { picker.mainResults.value?.content }
        assertTrue(refused.toString(), refused is GenericErrorDialogEvent)
        assertNotNull(navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationDateFragment>().singleOrNull())

        // Tomorrow at noon is taken: the picker closes and the book button shows the time.
        val tomorrow = ZonedDateTime.now().plusDays(1).withHour(12).withMinute(0).withSecond(0).withNano(0)
        choose(picker, tomorrow)
        picker.onSelectDateTimeConfirm()
        val shown = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm").format(tomorrow)
        val button = await { sheet.bookingState.value?.takeIf { it.subtitle == shown } }
        await { navHost.childFragmentManager.fragments.none { it is EditPrebookingConfirmationDateFragment }.takeIf { it } }

        // Booking it places a pre-booking for that time on the stand-in.
        button.onClick()
        val confirm = await {
            standIn.backend.requests().firstOrNull { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        }
        // A pre-booking opens no ride tracking: its summary takes the sheet's place.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? PrebookingConfirmationFragment }
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertEquals("PREBOOKING", placed["scheduleType"].asText())
        assertEquals("BOOKED", placed["status"].asText())
        assertEquals(tomorrow.toInstant(), ZonedDateTime.parse(placed["pickupTime"].asText()).toInstant())
    }
}
