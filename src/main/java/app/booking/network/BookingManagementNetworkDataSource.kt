package app.booking.network

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.util.toAppError
import com.belronex.core.data.model.Metadata
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody

/**
 * [BookingDataSource] over the booking API: cancel, tip and the rides under way. Every call runs
 * through the resource's execute, so a failure comes back as an error, not an exception.
 */
internal class BookingManagementNetworkDataSource(private val bookingApi: Resource<BookingApi>) : BookingDataSource {

    override suspend fun cancelBooking(bookingId: String): Status =
        when (val result = bookingApi.execute { bookingApi.value.cancelBooking(bookingId) }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.ErrorStatus(result.error.toAppError())
        }

    /** The booking's new version comes back in the ETag header, quoted: the quotes are removed. */
    override suspend fun updateBookingTip(
        bookingId: String,
        updateBookingTipRequestBody: UpdateBookingTipRequestBody,
    ): Result<Metadata> =
        when (val result = bookingApi.execute { bookingApi.value.updateBookingTip(bookingId, updateBookingTipRequestBody) }) {
            is NetworkResult.NetworkSuccess -> Result.SuccessResult(Metadata(etag = result.headers?.get("ETag")?.replace("\"", "")))
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
        }

    override suspend fun fetchActiveBookings(limit: Int?): Result<List<Booking>> =
        when (val result = bookingApi.execute { bookingApi.value.fetchActiveBookings(limit?.toString()) }) {
            is NetworkResult.NetworkSuccess ->
                result.data?.let { Result.SuccessResult(it) }
                    ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
        }

    /** A booking's version is its ETag; one without a version counts as changed. */
    override suspend fun getBookings(sinceVersion: Int?): Result<List<Booking>> =
        when (val result = fetchActiveBookings(null)) {
            is Result.SuccessResult -> Result.SuccessResult(result.data.filter { booking ->
                sinceVersion == null || (booking.etag?.toIntOrNull() ?: Int.MAX_VALUE) > sinceVersion
            })
            is Result.ErrorResult -> result
        }
}
