package submit

import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import app.error.AppError
import app.result2.Status
import fields.BookingFields
import fields.CustomFieldsConfig
import response.ApiResponse.BookingTipPending

/**
 * Puts the custom field values on the booking being made (they go with its request). A required
 * field left empty refuses the whole submit; blank optional values are not kept.
 */
class SubmitCustomFieldsUseCase(
    private val remoteSource: BookingRemoteSource,
    private val bookingSender: AuthGateway,
) {
    suspend fun submit(config: CustomFieldsConfig): Status {
        val missing = config.fields.filter { it.isRequired && it.value.isNullOrBlank() }
        if (missing.isNotEmpty()) {
            return Status.ErrorStatus(AppError("Required custom fields are empty: ${missing.joinToString { it.id }}"))
        }
        val response = remoteSource.getCurrentBooking()
        return if (response is BookingTipPending) {
            val booking = response.booking
            booking.fields = BookingFields(config.fields.mapNotNull { field ->
                field.value?.trim()?.takeIf { it.isNotEmpty() }?.let { BookingFields.Item(field.id, it) }
            })
            bookingSender.authenticate(booking)
        } else {
            Status.ErrorStatus(AppError("No booking is being made"))
        }
    }
}
