package eta

import app.booking.current.TripRepository
import app.result2.Result
import app.result2.Status

/** Writes the chosen offer's ETA (whole minutes, null when unknown) into the draft booking. */
class SaveEtaUseCase(private val bookingStore: TripRepository) {
    suspend operator fun invoke(minutes: Int?): Status {
        val booking = bookingStore.getTripHistory()
        if (booking !is Result.SuccessResult) return Status.ErrorStatus((booking as Result.ErrorResult).error)
        booking.data.eta = minutes?.let(::Eta)
        return bookingStore.updateTrip(booking.data)
    }
}
