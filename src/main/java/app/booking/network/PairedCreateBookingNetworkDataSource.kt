package app.booking.network

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse

/**
 * A paired ride's booking (pair and pay): requested in the paired taxi (v2/bookings/pair/request)
 * and confirmed with the passenger on board (v1/bookings/pair/{bookingId}/confirm). The answers map
 * as StandardCreateBookingNetworkDataSource maps them: only a non-null body counts as success, the
 * confirmation keeps its etag without quotes.
 */
internal class PairedCreateBookingNetworkDataSource(
    private val apiProvider: Resource<BookingApi>
) : BookingService {

    override suspend fun confirmBooking(bookingId: String): Result<ConfirmBookingResponse> =
        when (val response = apiProvider.request { apiProvider.api.confirmPairedBooking(bookingId) }) {
            is NetworkResult.NetworkSuccess -> response.body?.apply {
                etag = response.headers?.get("etag")?.replace("\"", "")
            }?.let { Result.SuccessResult(it) } ?: Result.ErrorResult(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to confirm paired booking"))
        }

    override suspend fun requestBooking(body: CreateUpdateBookingRequestBody): Result<RequestBookingResponse> =
        when (val response = apiProvider.request { apiProvider.api.requestPairedBooking(body) }) {
            is NetworkResult.NetworkSuccess -> response.body?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to create paired booking request"))
        }
}
