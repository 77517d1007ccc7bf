package bookingapi

import app.booking.local.BookingApi as BookingByIdApi
import app.booking.network.BookingDataSource
import app.booking.request.DomainBooking
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import booking.mapping.toBooking
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingScheduleType
import java.time.ZonedDateTime

/**
 * [BookingApi] over v1/bookings/{id} and v2/bookings/active/me. Bookings without an id are dropped.
 */
internal class BookingNetworkApi(
    private val bookingByIdApi: Resource<BookingByIdApi>,
    private val bookingDataSource: BookingDataSource,
) : BookingApi {

    /**
     * A success with null data or a blank id becomes an ErrorResult that names the requested id. A
     * network failure is converted through toAppError.
     */
    override suspend fun fetchBooking(bookingId: String): Result<DomainBooking> =
        when (val result = bookingByIdApi.execute { bookingByIdApi.value.getBooking(bookingId) }) {
            is NetworkResult.NetworkSuccess ->
                // The whole booking (addresses, status, driver, payment, offer), as its callers read it.
                result.data?.takeIf { !it.id.isNullOrBlank() }?.let { Result.SuccessResult(it.toBooking()) }
                    ?: Result.ErrorResult(AppError("network error - no booking $bookingId"))
            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
        }

    override suspend fun fetchBookings(buffer: Int?): Result<List<DomainBooking>> =
        when (val result = bookingDataSource.fetchActiveBookings(buffer)) {
            is Result.SuccessResult ->
                Result.SuccessResult(result.data.filter { !it.id.isNullOrBlank() }.map { it.toDomainBooking() })
            is Result.ErrorResult -> result
        }

    /**
     * The booking's identity and timing: version (etag), id, dates, notes, schedule type (ASAP 1,
     * PREBOOKING 2, else 0) and the live-tracking link.
     */
    private fun Booking.toDomainBooking() = DomainBooking(
        version = etag?.toIntOrNull(),
        bookingId = id,
        createdDate = createdAt.toZonedDateTime(),
        pickupDate = pickupTime.toZonedDateTime(),
        notes = notes,
        scheduleType = when (scheduleType) {
            BookingScheduleType.ASAP -> 1
            BookingScheduleType.PREBOOKING -> 2
            else -> 0
        },
        elnoViaShareUrl = publicElnoViaConfig?.url,
    )

    /**
     * Null gives null. So does text that ZonedDateTime.parse rejects, such as a date-time without
     * an offset, so one bad date leaves that field null instead of failing the whole conversion.
     */
    private fun String?.toZonedDateTime(): ZonedDateTime? = this?.let { runCatching { ZonedDateTime.parse(it) }.getOrNull() }
}
