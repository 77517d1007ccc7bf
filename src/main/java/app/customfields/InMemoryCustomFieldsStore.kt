/*
 * Holds one CustomFields value in memory behind the BookingRepository interface: save replaces it,
 * get returns it or an error, cancel clears it.
 */
package app.customfields

import app.customfields.model.CustomFields
import app.error.AppError
import app.result2.Result
import app.result2.Status
import booking.repository.BookingRepository

class InMemoryCustomFieldsStore : BookingRepository {
    private var customFields: CustomFields? = null

    /**
     * Stores the value and reports Status.Loading; a second save overwrites the first.
     */
    override suspend fun saveBooking(customFields: CustomFields) = Status.Loading.also { this.customFields = customFields }

    /**
     * With nothing saved, or after cancel, this yields an ErrorResult instead of a value.
     */
    override suspend fun getBooking(): Result<CustomFields> =
        customFields?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("No in memory custom fields found"))

    override suspend fun cancelBooking(): Status {
        customFields = null
        return Status.Loading
    }
}
