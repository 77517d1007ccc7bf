package validator

import app.booking.request.DomainBooking
import app.error.AppError
import repository.CustomFieldsRepository
import repository.LoadStatus
import validation.ValidationResult

/** Checks a booking being put together before it is requested. */
interface BookingValidator {
    suspend fun validate(booking: DomainBooking): ValidationResult
}

/**
 * A booking request needs a pickup with coordinates, a destination, an offer and a payment method,
 * and every custom field it carries needs a value. Where the account asks for custom fields, the
 * booking needs them given (each required one with a value): else the error's code is
 * [CUSTOM_FIELDS_REQUIRED]; fields that can't be loaded leave the check to the backend.
 */
class RequiredFieldsBookingValidator @JvmOverloads constructor(
    private val customFields: CustomFieldsRepository? = null
) : BookingValidator {
    override suspend fun validate(booking: DomainBooking): ValidationResult {
        val missing = listOfNotNull(
            "pickup".takeIf { booking.pickup?.coordinates == null },
            "destination".takeIf { booking.destination == null },
            "offer".takeIf { booking.offer == null },
            "payment method".takeIf { booking.paymentMethod == null },
        ) + booking.fields?.items.orEmpty().filter { it.value.isNullOrBlank() }.map { "field ${it.id}" }
        if (missing.isNotEmpty()) return ValidationResult.Error(AppError("Booking is missing: ${missing.joinToString()}"))
        val config = (customFields?.get() as? LoadStatus.Success)?.data?.full ?: return ValidationResult.Valid
        val given = booking.fields?.items.orEmpty().filter { !it.value.isNullOrBlank() }.map { it.id }
        val needed = config.fields.isNotEmpty() &&
            (booking.fields == null || config.fields.any { it.isRequired && it.id !in given })
        return if (needed) ValidationResult.Error(AppError("The booking's custom fields are needed", CUSTOM_FIELDS_REQUIRED))
        else ValidationResult.Valid
    }

    companion object {
        const val CUSTOM_FIELDS_REQUIRED = "CUSTOM_FIELDS_REQUIRED"
    }
}
