package app.ride

import android.app.Application
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.request.BookingStatus2
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.drivernotfound.DriverNotFoundFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.google.firebase.FirebaseApp
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookARide
import testsupport.rideStandIn
import testsupport.rideTracking

/**
 * A search the stand-in ends with no driver (DISPATCH_CANCELLED) is DRIVER_NOT_FOUND; the
 * searching screen's step shows the driver-not-found screen, whose reschedule asks a date and a time and
 * opens the offer sheet again to book for then.
 */
@RunWith(AndroidJUnit4::class)
class DriverNotFoundTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = rideStandIn(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun noDriverFoundOffersReschedule() {
        val navHost = bookARide { screen = it }
        val tracking = rideTracking(navHost).viewModel
        val id = await { tracking.viewState.value?.bookingId }

        // No driver is free: the search ends without one.
        standIn.backend.setNoDriverFound(true)
        standIn.backend.advanceBooking(id)
        await { tracking.viewState.value?.takeIf { it.status == BookingStatus2.DRIVER_NOT_FOUND } }

        // The searching screen's next poll sees the change and its step opens the screen.
        val notFound = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverNotFoundFragment }

        // Reschedule: a date, then a time; the offer sheet opens again for that time.
        await { notFound.viewModel.actionState.value }.action()
        await { ShadowDialog.getLatestDialog() as? DatePickerDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { ShadowDialog.getLatestDialog() as? TimePickerDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { navHost.childFragmentManager.fragments.lastOrNull() as? OfferFragment }
        assertNotNull(notFound.viewModel.selectedDate)
    }
}
