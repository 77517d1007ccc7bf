/*
 * Saves trimmed notes onto the current booking. The notes must be non-null and pass the locale
 * check, and the remote source must report a pending tip. The updated booking is then passed to
 * the gateway, and its Status is returned as is. Every early exit returns ErrorStatus(null), so a
 * caller cannot tell which step failed.
 */
package app.alravel

import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import response.ApiResponse.BookingTipPending
import app.card.validation.LocaleCheck
import app.result2.Status

class SaveAlraVelUseCaseImpl(
    private val validator: LocaleCheck,
    private val remoteSource: BookingRemoteSource,
    private val notesSender: AuthGateway,
) : SaveAlraVelUseCase {

    override suspend fun save(notes: String?): Status {
        if (notes == null) {
            return Status.ErrorStatus(null)
        }
        val trimmed = notes.trim()
        if (!validator.isSupportedLocale(trimmed)) {
            return Status.ErrorStatus(null)
        }
        val response = remoteSource.getCurrentBooking()
        return if (response is BookingTipPending) {
            val booking = response.booking
            // Mutates the fetched booking in place before sending, so the gateway receives the
            // trimmed notes rather than the original.
            booking.notes = trimmed
            notesSender.authenticate(booking)
        } else {
            Status.ErrorStatus(null)
        }
    }
}
