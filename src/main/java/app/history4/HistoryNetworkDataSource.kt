/*
 * Fetches booking history through HistoryApi and turns the network results into domain bookings.
 * Both methods run the call inside safeApiCall on the same Resource and branch on its
 * NetworkResult: success bodies are mapped to DomainBooking, network errors become AppError
 * through toAppError, and any other outcome or a null body becomes an error result with a fixed
 * message. The history list also reads the response's link header to tell whether a further page
 * exists, and returns that flag alongside the bookings.
 */
package app.history4

import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.error.AppError
import app.util.parcel.DomainPaymentMetadata
import app.date.parseDate
import app.paging.Page
import booking2.BookingResult
import app.booking.request.DomainBooking
import app.booking.request.DomainDriver
import app.booking.request.DomainVehicle
import amount.AmountPayload
import app.util.toAppError
import app.net.resource.toZonedDateTime
import app.net.resource.toZonedDateTimeDefault
import app.mapping.supportsPaymentMetadata
import app.mapping.toBookingState
import app.mapping.toDomainAddress
import app.mapping.toDomainAddresses
import app.mapping.toDomainPricing
import app.mapping.toDomainPayment
import app.mapping.toDomainVehicle
import app.mapping.toDomainMonetaryAmount
import app.mapping.toRating
import app.mapping.toScheduleTypeCode
import app.mapping.toWaitingType
import app.datasource.HistoryDataSource

class HistoryNetworkDataSource(
    private val historyApi: Resource<HistoryApi>
) : HistoryDataSource {

    override suspend fun fetchHistory(
        page: Int,
        filters: List<String>,
        maxPerPage: Int,
        sort: String,
        completedAtStart: String
    ): BookingResult {
        // safeApiCall runs the request; the when below handles success and network error and falls
        // back to a generic error for any other result.
        return when (val response = historyApi.safeApiCall {
            historyApi.service.fetchHistory(
                page = page,
                filter = filters,
                maxPerPage = maxPerPage,
                sort = sort,
                completedAtStart = completedAtStart
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                // is last page
                val paginationInfo = response.headers
                    ?.get("link")
                    ?.split(", ")

                // Starts true so that a missing link header, or one with no usable next entry,
                // marks this as the last page; only a parsed entry whose rel is next clears it.
                var isLastPage = true
                // Each comma-separated header entry, e.g. <...>; per_page="20"; rel="next", is
                // split on "; " into its parts and turned into a Page, or into null if it is
                // incomplete.
                paginationInfo?.map { info ->
                    var infoUrl: String? = null
                    var infoPerPage: String? = null
                    var infoRel: String? = null
                    // for each kind of part the last one found wins
                    for (part in info.split("; ")) {
                        // Parts are matched by prefix; a part matching none of these cases is
                        // ignored.
                        when {
                            part.startsWith('<') && part.endsWith('>') -> infoUrl = part
                            // Takes the text after the first '=' and keeps it only if it is
                            // wrapped in double quotes, stripping them: per_page="20" gives 20,
                            // while per_page=20 gives null.
                            part.startsWith("per_page") -> infoPerPage = part.split('=').getOrNull(1)?.run {
                                when (this.startsWith('"') && this.endsWith('"')) {
                                    true -> this.substring(1, length - 1)
                                    else -> null
                                }
                            }
                            part.startsWith("rel") -> infoRel = part.split('=').getOrNull(1)?.run {
                                when (this.startsWith('"') && this.endsWith('"')) {
                                    true -> substring(1, length - 1)
                                    else -> null
                                }
                            }?.let {
                                // Normalizes the unquoted rel value: anything containing next in
                                // any case, such as Next, becomes next; anything containing last
                                // becomes last; other values pass through unchanged.
                                when {
                                    it.contains("next", ignoreCase = true) -> "next"
                                    it.contains("last", ignoreCase = true) || it.contains("last", ignoreCase = true) -> "last"
                                    else -> it
                                }
                            }
                        }
                    }

                    // An entry lacking a URL part, a quoted per_page or a quoted rel yields null
                    // instead of a Page, so it never counts as a next link.
                    if (infoUrl.isNullOrEmpty() || infoPerPage.isNullOrEmpty() || infoRel.isNullOrEmpty()) {
                        return@map null
                    } else {
                        return@map Page(
                            pageLink = infoUrl,
                            perPage = infoPerPage,
                            rel = infoRel
                        )
                    }
                }?.forEach { info ->
                    if (info?.rel == "next") {
                        // Any entry whose rel is next means another page follows.
                        isLastPage = false
                        return@forEach
                    }
                }

                // map result
                response.data
                    ?.filterNot { it.id.isNullOrBlank() }
                    ?.map { item ->
                        DomainBooking(
                            bookingId = item.bookingId,
                            createdDate = item.createdAt.parseDate()?.toZonedDateTime(item.timezone),
                            pickupDate = item.pickupTime.parseDate()?.toZonedDateTimeDefault(),
                            status = item.status.toBookingState(item.vehicle != null),
                            pickup = item.origin.toDomainAddress(),
                            destination = item.destination.toDomainAddress(),
                            pricing = item.pricing.toDomainPricing(),
                            vehicle = item.vehicle.toDomainVehicle(),
                            waitingType = item.waitingTime?.type.toWaitingType(),
                            waitingTime = item.waitingTime?.value,
                            rating = item.ratings.toRating(),
                            scheduleType = item.scheduleType.toScheduleTypeCode(),
                            vias = item.waypoints.toDomainAddresses()
                        )
                    }?.let {
                        // Records with a null or blank id were dropped above; an empty list still
                        // yields a success result, whereas a null body falls through to the error
                        // below.
                        BookingResult.BookingsResult(
                            data = it,
                            isLastPage = isLastPage
                        )
                    }
                    ?: BookingResult.ErrorResult(AppError(errorMessage = "network error - unexpected null response body"))
            }

            is NetworkResult.NetworkError -> BookingResult.ErrorResult(response.error.toAppError())
            else -> BookingResult.ErrorResult(AppError("network error"))
        }
    }

    /**
     * Maps one booking's details into a DomainBooking with more fields than the list mapping:
     * dispatch id, payment method and metadata, tip and driver; a null body becomes an error
     * result.
     */
    override suspend fun fetchHistoryDetails(bookingId: String): app.result2.Result<DomainBooking> {
        return when (val response = historyApi.safeApiCall { historyApi.service.fetchHistoryDetails(bookingId) }) {
            is NetworkResult.NetworkSuccess -> {
                // map result
                response.data?.let { item ->
                    DomainBooking(
                        bookingId = item.bookingId,
                        dispatchId = item.dispatchId,
                        createdDate = item.createdAt.parseDate()?.toZonedDateTime(item.timezone),
                        pickupDate = item.pickupTime.parseDate()?.toZonedDateTimeDefault(),
                        status = item.status.toBookingState(item.vehicle != null),
                        pickup = item.origin.toDomainAddress(),
                        destination = item.destination.toDomainAddress(),
                        pricing = item.pricing.toDomainPricing(),
                        paymentMethod = item.payment.toDomainPayment(),
                        paymentMetadata = item.payment?.takeIf {
                            // Metadata is built only for payment types that support it, and only
                            // when a pre-authorization amount or a bank statement descriptor is
                            // present; otherwise the field stays null.
                            it.type.supportsPaymentMetadata() &&
                                (it.preAuthorizationAmount != null || it.bankStatementDescriptor != null)
                        }?.run {
                            DomainPaymentMetadata(preAuthorizationAmount, bankStatementDescriptor)
                        },
                        vehicle = item.vehicle?.run {
                            DomainVehicle(
                                id,
                                make,
                                model,
                                year,
                                color,
                                plate,
                                registration,
                                ref
                            )
                        },
                        tip = item.pricing?.tip.toDomainMonetaryAmount()?.run { AmountPayload(this) },
                        driver = item.driver?.run {
                            // Only the driver's ref and first name are carried over; a missing
                            // driver leaves the field null.
                            DomainDriver(ref, firstName)
                        },
                        rating = item.ratings.toRating(),
                        vias = item.waypoints.toDomainAddresses()
                    )
                }
                    ?.let {
                        app.result2.Result.SuccessResult(it)
                    }
                    ?: app.result2.Result.ErrorResult(AppError(errorMessage = "network response error - invalid null response body"))
            }
            is NetworkResult.NetworkError -> app.result2.Result.ErrorResult(response.error.toAppError())
            else -> app.result2.Result.ErrorResult(AppError("network error"))
        }
    }
}
