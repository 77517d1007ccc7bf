/*
 * Fetches a booking through the wrapped Retrofit API and turns the network outcome into the app's
 * result type. A successful response with a body gets its etag header copied onto the booking. An
 * empty body, a network error or any other outcome becomes an error result.
 */
package app.booking.local

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import com.belronex.core.data.model.booking.network.Booking

class ElnoViaNetworkDataSource(
    private val bookingApi: Resource<BookingApi>
) : ElnoViaDataSource {

    override suspend fun fetchRideDetails(bookingId: String): Result<Booking> {
        val response = bookingApi.execute {
            bookingApi.value.getBooking(bookingId)
        }

        return when (response) {
            is NetworkResult.NetworkSuccess -> {
                val body = response.body
                if (body == null) {
                    Result.ErrorResult(AppError("network error - unexpected null response body"))
                }
                else {
                    // Quote characters are removed, so a quoted header value such as "abc" is
                    // stored as abc; a missing header leaves etag null.
                    val etagunquoted = response.headers?.get("etag")?.replace("\"", "")
                    body.etag = etagunquoted
                    Result.SuccessResult(body)
                }
            }

            is NetworkResult.NetworkError -> {
                Result.ErrorResult(response.error.toAppError())
            }

            else -> {
                Result.ErrorResult(AppError("network error"))
            }
        }
    }
}
