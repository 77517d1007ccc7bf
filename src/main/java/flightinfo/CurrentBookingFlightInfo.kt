package flightinfo

import app.booking.current.TripRepository
import app.result2.Result
import app.result2.Status
import bookingdate.BookingDateUseCase
import bookingflight.BookingFlightInfoUseCase
import flight.FlightInfo
import java.time.ZonedDateTime

/** The current booking's flight details, read from the app's booking store. */
class CurrentBookingFlightInfoUseCase(private val store: TripRepository) : BookingFlightInfoUseCase {
    override suspend fun invoke(): Result<FlightInfo?> = when (val booking = store.getTripHistory()) {
        is Result.SuccessResult -> Result.SuccessResult(booking.data.flightInfo)
        is Result.ErrorResult -> booking
    }
}

/** The current booking's pickup date, read from the app's booking store. */
class CurrentBookingDateUseCase(private val store: TripRepository) : BookingDateUseCase {
    override suspend fun invoke(): Result<ZonedDateTime?> = when (val booking = store.getTripHistory()) {
        is Result.SuccessResult -> Result.SuccessResult(booking.data.pickupDate)
        is Result.ErrorResult -> booking
    }
}

/** Sets the flight details on the current booking (the draft) of the app's booking store. */
class SaveCurrentBookingFlightInfoUseCase(private val store: TripRepository) : SaveFlightInfoUseCase {
    override suspend fun invoke(flightInfo: FlightInfo?): Result<Unit> = when (val booking = store.getTripHistory()) {
        is Result.SuccessResult -> {
            booking.data.flightInfo = flightInfo
            when (val saved = store.updateTrip(booking.data)) {
                is Status.Loading -> Result.SuccessResult(Unit)
                is Status.ErrorStatus -> Result.ErrorResult(saved.error)
            }
        }
        is Result.ErrorResult -> booking
    }
}
