/*
 * Puts several booking data sources behind one repository, mapping their payloads to domain types
 * and turning failures into Result.ErrorResult or Status.ErrorStatus, often with a log line. Most
 * methods make a single call and map the result. Confirming an update and changing a tip also read
 * the stored trip from TripRepository and compare its version with the integer etag the server
 * returns. When the stored copy is behind, they retry syncBookingVersion, which re-reads the
 * booking through getBookingById and writes it back only once its version has caught up.
 * Status.Loading serves as the success value wherever a Status is returned.
 */
package app.booking.repository

import app.booking.current.TripRepository
import app.booking.local.ElnoViaDataSource
import app.booking.network.BookingDataSource
import app.booking.network.BookingNetworkDataSource
import app.booking.network.BookingService
import app.booking.request.DomainBooking
import app.datasource.HistoryDataSource
import booking2.BookingResult
import app.booking.request.DomainBookingCancelRequest
import app.booking.request.DomainBookingConfirmRequest
import app.booking.request.DomainBookingCreateRequest
import app.booking.request.DomainBookingRequestResponse
import app.booking.request.DomainBookingUpdateRequest
import app.tip.request.BookingTipRequest
import app.error.AppError
import app.logging.Logger
import app.net.resource.invokeIfBothNonNull
import app.net.resource.retry
import app.result2.Result
import app.result2.Status
import app.util.TAG
import booking.mapping.toBooking
import booking.mapping.toBookingFromConfirmation
import booking.mapping.toMonetaryAmount
import booking.mapping.toRequestBookingResult
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody
import com.belronex.core.data.model.monetary.MonetaryAmount

/**
 * Holds no state of its own; every call goes to one of the six injected sources.
 */
internal class BookingRepositoryImpl(
    private val bookingRequestApi: BookingService,
    private val updateBookingApi: BookingNetworkDataSource,
    private val bookingManagementApi: BookingDataSource,
    private val bookingLocalDataSource: ElnoViaDataSource,
    private val currentBookingRepository: TripRepository,
    private val historyDataSource: HistoryDataSource,
) : BookingRepository {

    /** Newest first; no lower bound on the completion date. */
    override suspend fun fetchPage(page: Int, filters: List<String>, size: Int): BookingResult =
        historyDataSource.fetchHistory(page, filters, size, "-createdAt", "")

    override suspend fun getBookings(sinceVersion: Int?): Result<List<DomainBooking>> =
        when (val result = bookingManagementApi.getBookings(sinceVersion)) {
            is Result.SuccessResult -> {
                // Entries whose id is null or blank are dropped before mapping, so a response of
                // three bookings with one blank id yields two. The error branch keeps only the
                // error's text inside a new AppError.
                val bookings = result.data.filter { !it.id.isNullOrBlank() }.map { it.toBooking() }
                Result.SuccessResult(bookings)
            }
            is Result.ErrorResult -> Result.ErrorResult(AppError("Failed to get bookings: : ${result.error}"))
        }

    /**
     * Passes the source's Status through unchanged; errors are logged but not wrapped.
     */
    override suspend fun cancelBooking(request: DomainBookingCancelRequest): Status =
        when (val status = bookingManagementApi.cancelBooking(request.bookingId)) {
            is Status.Loading -> status
            is Status.ErrorStatus -> {
                Logger.warn(TAG, "Error cancelling booking for bookingId=${request.bookingId}: ${status.error}")
                status
            }
        }

    override suspend fun confirmBooking(request: DomainBookingConfirmRequest): Result<DomainBooking> =
        when (val result = bookingRequestApi.confirmBooking(request.bookingId)) {
            is Result.SuccessResult -> {
                // The confirmation payload is mapped with toBookingFromConfirmation, not
                // toBooking.
                Result.SuccessResult(result.data.toBookingFromConfirmation())
            }
            is Result.ErrorResult -> {
                Logger.error(TAG, "Error confirming booking request for bookingId=${request.bookingId}: ${result.error}")
                Result.ErrorResult(result.error)
            }
        }

    override suspend fun confirmUpdateBooking(request: DomainBookingConfirmRequest): Result<DomainBooking> {
        // Order matters: the server confirm runs first, and any failure returns before the stored
        // trip is read.
        val confirmResponse = when (val result = updateBookingApi.confirmBooking(request.bookingId)) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> {
                Logger.error(TAG,"Error confirming update booking request for bookingId=${request.bookingId}: ${result.error}")
                return Result.ErrorResult(result.error)
            }
        }

        val currentBooking = when (val result = currentBookingRepository.getTripHistory()) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> {
                Logger.error(TAG, "Error confirming update booking request for bookingId=${request.bookingId}: ${result.error}")
                // The server has already confirmed by this point, yet a failure reading the stored
                // trip still returns an error.
                return Result.ErrorResult(result.error)
            }
        }

        // fix the booking version so it is correct
        val confirmEtagVersion = confirmResponse.etag?.toIntOrNull()
        // An etag that does not parse as an integer becomes null, and then no version sync runs.
        val currentBookingVersion = currentBooking.version

        // If either version is missing, the helper yields null and the elvis returns the same
        // confirmed booking, so the caller gets success whether or not a sync ran.
        return invokeIfBothNonNull(currentBookingVersion, confirmEtagVersion) { currentVersion, confirmVersion ->
            if (currentVersion < confirmVersion) {
                // Runs only when the stored version is older. For example, stored 4 and etag "6"
                // retry the sync for up to 7 attempts, from 250 ms up to a 3 s cap. The retry's
                // final Status is ignored.
                retry<Status>(
                    maxAttempts = 7,
                    initialDelayMillis = 250L,
                    maxDelayMillis = 3_000L
                ) {
                    syncBookingVersion(request.bookingId, confirmVersion)
                }
            }
            Result.SuccessResult(confirmResponse.toBookingFromConfirmation())
        } ?: Result.SuccessResult(confirmResponse.toBookingFromConfirmation())
    }

    /**
     * Reads from the local source rather than the network; syncBookingVersion relies on this to
     * see the refreshed version.
     */
    override suspend fun getBookingById(bookingId: String): Result<DomainBooking> =
        when (val result = bookingLocalDataSource.fetchRideDetails(bookingId)) {
            is Result.SuccessResult -> Result.SuccessResult(result.data.toBooking())
            is Result.ErrorResult -> {
                Logger.warn(TAG, "Error fetching booking for bookingId=$bookingId: ${result.error}")
                Result.ErrorResult(result.error)
            }
        }

    override suspend fun requestBooking(request: DomainBookingCreateRequest): Result<DomainBookingRequestResponse> =
        when (val result = bookingRequestApi.requestBooking(request.requestBody)) {
            is Result.SuccessResult -> {
                // The mapper may return null, which becomes an error even though the HTTP call
                // succeeded.
                val mapped = toRequestBookingResult(result.data)
                if (mapped != null) Result.SuccessResult(mapped)
                else Result.ErrorResult(AppError("Error mapping request booking response"))
            }
            is Result.ErrorResult -> {
                Logger.error(TAG,"Error making a booking request: ${result.error}")
                result
            }
        }

    override suspend fun requestUpdateBooking(request: DomainBookingUpdateRequest): Result<DomainBookingRequestResponse> =
        when (val result = updateBookingApi.requestBooking(request.bookingId, request.requestBody)) {
            is Result.SuccessResult -> {
                // Same as requestBooking but through the update source, keyed by bookingId.
                val mapped = toRequestBookingResult(result.data)
                if (mapped != null) Result.SuccessResult(mapped)
                else Result.ErrorResult(AppError("Error mapping request update booking response"))
            }
            is Result.ErrorResult -> {
                Logger.error(TAG,"Error making a booking update request: ${result.error}")
                result
            }
        }

    override suspend fun updateBookingTip(request: BookingTipRequest): Status {
        // An unmappable tip amount fails here, before any network call.
        val amount: MonetaryAmount = toMonetaryAmount(request.tipAmount)
            ?: return Status.ErrorStatus(AppError("Error mapping request tip"))
        val requestBody = UpdateBookingTipRequestBody(amount)

        val body = when (val result = bookingManagementApi.updateBookingTip(request.bookingId, requestBody)) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> {
                // The source's error is replaced by a generic AppError, so its details are lost.
                return Status.ErrorStatus(AppError("Failed to update booking tip"))
            }
        }

        val currentBooking = when (val result = currentBookingRepository.getTripHistory()) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> {
                return Status.ErrorStatus(AppError("Unable to get current booking from repository"))
            }
        }

        // fix the booking version so it is correct
        val confirmEtagVersion = body.etag?.toIntOrNull()
        val currentBookingVersion = currentBooking.version

        val status = invokeIfBothNonNull(currentBookingVersion, confirmEtagVersion) { currentVersion, confirmVersion ->
            if (currentVersion >= confirmVersion) {
                // For example, stored 5 and etag "5" end here as Loading without a sync.
                return@invokeIfBothNonNull Status.Loading
            }
            // Unlike confirmUpdateBooking, this retry's final Status is what the method returns,
            // with delays capped at 2 s. For example, stored 5 and etag "7" return the result of
            // the last sync attempt.
            retry<Status>(
                maxAttempts = 7,
                initialDelayMillis = 250L,
                maxDelayMillis = 2_000L
            ) {
                syncBookingVersion(request.bookingId, confirmVersion)
            }
        }

        // Missing version data on either side counts as success.
        return status ?: Status.Loading
    }

    // Re-fetches the booking and stores it once its version has caught up with the confirmed one.
    private suspend fun syncBookingVersion(bookingId: String, confirmVersion: Int): Status {
        val updatedBooking = when (val result = getBookingById(bookingId)) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> return Status.ErrorStatus(null)
        }

        // A booking with no version becomes -1, which fails the catch-up check for any
        // confirmVersion of 0 or more.
        val updatedEtagVersion = updatedBooking.version ?: -1
        val shouldUpdate = updatedEtagVersion >= confirmVersion
        if (shouldUpdate) {
            // The trip is stored only once the refetched version has reached the confirmed one; an
            // older copy is never written.
            currentBookingRepository.updateTrip(updatedBooking)
        }
        // For example, refetched 6 against confirmed 7 skips the store and yields
        // ErrorStatus(null) as this attempt's result, while 7 or 8 stores and yields Loading.
        val status = if (updatedEtagVersion != -1 && shouldUpdate) {
            Status.Loading
        } else {
            Status.ErrorStatus(null)
        }
        return status
    }
}
