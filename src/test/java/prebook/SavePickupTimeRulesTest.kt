/*
 * Checks SavePickupTimeUseCase and EarliestPickupTimeUseCase against a PreBookingWindow on a fixed
 * clock, with an InMemoryBookingRepository as their store. A refused time returns ErrorStatus and
 * leaves the stored pickupDate null. An accepted time returns Loading and is stored, and null
 * clears the stored time. The earliest time offered is expected on the next quarter hour that lies
 * at least 15 minutes ahead.
 */
package prebook

import app.booking.request.DomainBooking
import app.booking2.InMemoryBookingRepository
import app.result2.Result
import app.result2.Status
import fetchdate.EarliestPickupTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import savedate.PreBookingWindow
import savedate.SavePickupTimeUseCase
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime

/** The pre-booking window: at least 15 minutes and at most 7 days ahead. */
class SavePickupTimeRulesTest {

    /**
     * At 10:07:30, 15 minutes ahead is 10:22:30, so the next quarter hour is 10:30.
     */
    private val now = ZonedDateTime.of(2026, 3, 2, 10, 7, 30, 0, ZoneId.of("Europe/Brussels"))
    private val window = PreBookingWindow(Clock.fixed(now.toInstant(), now.zone))
    /**
     * Seeded with an empty DomainBooking so saved() has a booking to read before anything is
     * saved.
     */
    private val store = InMemoryBookingRepository().also { runBlocking { it.updateTrip(DomainBooking()) } }
    private val save = SavePickupTimeUseCase(store, window)

    /**
     * The cast throws if the store answers with anything but a success.
     */
    private fun saved() = runBlocking { (store.getTripHistory() as Result.SuccessResult).data.pickupDate }

    @Test
    fun aTimeTooSoonIsRefused() = runBlocking {
        // 14 minutes is one minute short of the lower bound.
        assertTrue(save.execute(now.plusMinutes(14)) is Status.ErrorStatus)
        assertNull(saved())
    }

    @Test
    fun aTimePastTheLastDayIsRefused() = runBlocking {
        // One minute past 7 days lies just outside the upper bound.
        assertTrue(save.execute(now.plusDays(7).plusMinutes(1)) is Status.ErrorStatus)
        assertNull(saved())
    }

    @Test
    fun aTimeInTheWindowIsSavedAndNoneMeansNow() = runBlocking {
        // Exactly 15 minutes ahead is accepted, so the lower bound is inclusive.
        assertTrue(save.execute(now.plusMinutes(15)) is Status.Loading)
        assertEquals(now.plusMinutes(15), saved())
        // Null is accepted as well and empties the stored pickup time.
        assertTrue(save.execute(null) is Status.Loading)
        assertNull(saved())
    }

    @Test
    fun thePickerOpensOnTheNextQuarterHourFifteenMinutesAhead() = runBlocking {
        val earliest = (EarliestPickupTimeUseCase(window).execute() as Result.SuccessResult).data
        // now has no nanos, so zeroing the seconds of 10:30 gives exactly the earliest time
        // expected.
        assertEquals(now.withHour(10).withMinute(30).withSecond(0), earliest)
    }

    @Test
    fun theEarliestTimeOfferedOnAQuarterHourIsSaved() = runBlocking {
        // At 10:00:30, 10:15 lies 30 seconds short of the 15 minutes: the picker opens on 10:30.
        val onTheHour = now.withMinute(0)
        // A second window on its own fixed clock, one hour's worth of minutes before the shared
        // one.
        val window = PreBookingWindow(Clock.fixed(onTheHour.toInstant(), onTheHour.zone))
        val earliest = (EarliestPickupTimeUseCase(window).execute() as Result.SuccessResult).data
        assertEquals(onTheHour.withMinute(30).withSecond(0), earliest)
        // The earliest time offered passes the save's own check, so picker and save agree at the
        // bound.
        assertTrue(SavePickupTimeUseCase(store, window).execute(earliest) is Status.Loading)
    }
}
