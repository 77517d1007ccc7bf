package validator

import app.booking.request.DomainBooking
import app.error.AppError
import validation.ValidationResult

/** Checks a booking being put together before it is requested. */
interface BookingValidator {
    suspend fun validate(booking: DomainBooking): ValidationResult
}

/**
 * A booking request needs a pickup with coordinates, a destination, an offer and a payment method,
 * and every custom field it carries needs a value.
 */
class RequiredFieldsBookingValidator : BookingValidator {
    override suspend fun validate(booking: DomainBooking): ValidationResult {
        val missing = listOfNotNull(
            "pickup".takeIf { booking.pickup?.coordinates == null },
            "destination".takeIf { booking.destination == null },
            "offer".takeIf { booking.offer == null },
            "payment method".takeIf { booking.paymentMethod == null },
        ) + booking.fields?.items.orEmpty().filter { it.value.isNullOrBlank() }.map { "field ${it.id}" }
        return if (missing.isEmpty()) ValidationResult.Valid
        else ValidationResult.Error(AppError("Booking is missing: ${missing.joinToString()}"))
    }
}
