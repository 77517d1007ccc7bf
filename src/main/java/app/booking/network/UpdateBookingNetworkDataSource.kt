/*
 * Sends booking updates through the booking API behind a Resource wrapper. confirmBooking posts
 * the confirmation for a booking id, and requestBooking sends the update body for that id. Each
 * reply becomes a Result in the same way. A non-null success body is wrapped in a SuccessResult,
 * and a NetworkError is mapped with toAppError. A null body, or any other NetworkResult, becomes
 * an ErrorResult with a fixed message.
 */
package app.booking.network

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse

internal class UpdateBookingNetworkDataSource(
    private val apiProvider: Resource<BookingApi>
) : BookingNetworkDataSource {

    override suspend fun confirmBooking(bookingId: String): Result<ConfirmBookingResponse> {
        val response = apiProvider.request { apiProvider.api.confirmBookingPost(bookingId) }
        return when (response) {
            is NetworkResult.NetworkSuccess -> {
                response.body?.apply {
                    // Stores the etag header on the body without its double quotes, so "v7"
                    // becomes v7. When the headers or the etag are absent, etag is set to null.
                    etag = response.headers?.get("etag")?.replace("\"", "")
                }?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(
                AppError("network error - unable to confirm booking update")
            )
        }
    }

    override suspend fun requestBooking(
        bookingId: String,
        body: CreateUpdateBookingRequestBody
    ): Result<RequestBookingResponse> {
        val response = apiProvider.request {
            // Both the id and the body go to updateBooking, and the response body is returned
            // without reading any header.
            apiProvider.api.updateBooking(bookingId, body)
        }
        return when (response) {
            is NetworkResult.NetworkSuccess -> {
                response.body?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(
                AppError("network error - unable to create booking update request")
            )
        }
    }

}
