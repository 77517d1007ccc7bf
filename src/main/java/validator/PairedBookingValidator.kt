package validator

import app.booking.request.DomainBooking
import app.error.AppError
import validation.ValidationResult

/**
 * A paired ride (pair and pay) needs a destination and a payment method; the taxi and its fleet's
 * offer are the paired ones, which the backend takes from the validated pairing
 * (v2/bookings/pair/request), and the ride starts where the taxi is when no pickup is given.
 */
class PairedBookingValidator : BookingValidator {
    override suspend fun validate(booking: DomainBooking): ValidationResult {
        val missing = listOfNotNull(
            "destination".takeIf { booking.destination == null },
            "payment method".takeIf { booking.paymentMethod == null },
        )
        return if (missing.isEmpty()) ValidationResult.Valid
        else ValidationResult.Error(AppError("Booking is missing: ${missing.joinToString()}"))
    }
}
