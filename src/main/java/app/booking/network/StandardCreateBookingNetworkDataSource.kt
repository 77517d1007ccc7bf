/*
 * Calls the booking API through a Resource wrapper and turns each NetworkResult into a Result. A
 * success with a non-null body becomes a SuccessResult, and a NetworkError is mapped with
 * toAppError. A null body, or any other outcome, becomes an ErrorResult with a fixed message. The
 * two methods share only apiProvider and can be called in any order.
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

internal class StandardCreateBookingNetworkDataSource(
    private val apiProvider: Resource<BookingApi>
) : BookingService {

    override suspend fun confirmBooking(bookingId: String): Result<ConfirmBookingResponse> {
        val response = apiProvider.request { apiProvider.api.confirmBooking(bookingId) }
        return when (response) {
            is NetworkResult.NetworkSuccess -> {
                response.body?.apply {
                    // Copies the etag response header onto the body with its double quotes
                    // stripped, so "v7" becomes v7. If the headers or the header are missing, etag
                    // is set to null.
                    etag = response.headers?.get("etag")?.replace("\"", "")
                }?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(
                AppError("network error - unable to confirm booking")
            )
        }
    }

    override suspend fun requestBooking(
        body: CreateUpdateBookingRequestBody
    ): Result<RequestBookingResponse> {
        val response = apiProvider.request {
            apiProvider.api.requestBooking(body)
        }
        return when (response) {
            is NetworkResult.NetworkSuccess -> {
                // Unlike confirmBooking, no header is read here, and the body is returned as it
                // is.
                response.body?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(
                AppError("network error - unable to create booking request")
            )
        }
    }
}
