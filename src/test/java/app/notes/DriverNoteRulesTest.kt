package app.notes

import app.alravel.SaveAlraVelUseCaseImpl
import app.booking.remote.StoredBookingRemoteSource
import app.booking.request.DomainBooking
import app.booking2.InMemoryBookingRepository
import app.result2.Result
import app.result2.Status
import app.validation3.MinLengthValidator
import booking.notes.HasCurrentAlraVelUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * D8: the note to the driver is kept on the booking being made (trimmed, two characters at least)
 * and goes with its request; once the booking is placed (it has an id, the ride is tracked) the
 * save is refused and the note stays as placed.
 */
class DriverNoteRulesTest {

    private val store = InMemoryBookingRepository()
    private val save = SaveAlraVelUseCaseImpl(MinLengthValidator(), StoredBookingRemoteSource(store), store)
    private val hasNotes = HasCurrentAlraVelUseCase(StoredBookingRemoteSource(store))

    private fun notes() = runBlocking { (store.getTripHistory() as Result.SuccessResult).data.notes }

    @Test
    fun theBookingBeingMadeKeepsTheTrimmedNote() = runBlocking {
        store.updateTrip(DomainBooking())
        assertTrue(save.save("  Gate B  ") is Status.Loading)
        assertEquals("Gate B", notes())
        assertTrue(hasNotes() is Status.Loading)
        // Too short: refused, the note kept.
        assertTrue(save.save(" x ") is Status.ErrorStatus)
        assertEquals("Gate B", notes())
    }

    @Test
    fun aPlacedBookingsNoteIsNotChanged() = runBlocking {
        store.updateTrip(DomainBooking(bookingId = "bk-1001"))
        assertTrue(save.save("Ring twice") is Status.ErrorStatus)
        assertNull(notes())
        assertTrue(hasNotes() is Status.ErrorStatus)
    }
}
