package testsupport

import android.app.Application
import androidx.fragment.app.Fragment
import app.cancellationreason.CancellationReasonListViewModel
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.BookingActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The booking tests' stand-in: its user signed in with the test card (frames paused, see [pauseFrames]). */
fun cardStandIn(application: Application): SignedInStandIn {
    pauseFrames()
    // The stand-in's user already has the test card (pm_card_visa).
    return SignedInStandIn().apply { storeInApp(application) }
}

/**
 * The ride tests' stand-in: its user signed in with the test card, and bookings that move on only
 * when the test moves them.
 */
fun rideStandIn(application: Application): SignedInStandIn =
    cardStandIn(application).apply { backend.setBookingStepMillis(3_600_000) }

/** The booking screen opened ([opened] gets it) and a ride booked now from its offer sheet: the screen's nav host. */
fun bookARide(opened: (ActivityController<BookingActivity>) -> Unit): Fragment {
    val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also(opened).get()
    val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
    bookNow(navHost)
    return navHost
}

/** In a cancelled ride's or booking's reason list, the reason of [type] chosen and sent, as a tap on it and then on the button do. */
fun giveReason(reasons: CancellationReasonListViewModel, type: CancellationReasonType) {
    val items = await { reasons.itemsData.value?.takeIf { it.size == 4 } }
    items.first { it.model == type }.let { it.onClick(it.model) }
    await { reasons.itemsData.value?.singleOrNull { it.isSelected } }
    reasons.state.observeForever {}
    await { reasons.state.value }.onClick()
}
