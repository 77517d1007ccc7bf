package booking.mapping

import app.address4.DomainCoordinates

import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingCreateRequest
import app.booking.request.DomainBookingRequestResponse
import app.booking.request.DomainDriver
import app.booking.request.DomainRating
import app.booking.request.DomainVehicle
import app.booking.request.WaitingType as DomainWaitingType

import app.date.parseDate

import app.discount.PromotionType

import app.error.AppError

import flight.FlightInfo

import amount.AmountPayload

import app.net.resource.letIfBothNonNull
import app.net.resource.toDate
import app.net.resource.toZonedDateTime

import eta.Eta

import app.util.parcel.DomainApplePay
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainCash
import app.util.parcel.DomainGooglePay
import app.util.parcel.OwnerType
import app.util.parcel.PaymentMethod2

import booking.state.BookingState

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingEntityType
import com.belronex.core.data.model.booking.network.BookingFlightInfo
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingPricing
import com.belronex.core.data.model.booking.network.BookingPricingDiscountType
import com.belronex.core.data.model.booking.network.BookingProperties
import com.belronex.core.data.model.booking.network.BookingRating
import com.belronex.core.data.model.booking.network.BookingRequestPayment
import com.belronex.core.data.model.booking.network.BookingScheduleType
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingType
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.monetary.DomainPricingDiscount
import com.belronex.core.domain.model.payment.DomainCard

/**
 * The error code chooses the state, and every branch except the fallback keeps the original error.
 * A null receiver has a null code and reaches the else branch, which wraps a new generic AppError
 * and drops the original. Codes 33 and 34 map to Loading and Idle rather than to error states. For
 * example, "BOOKING-COMMAND-47" becomes TravelRulesError carrying this error.
 */
internal fun AppError?.toCommandState(): BookingState {
    return when (this?.code) {
        "BOOKING-COMMAND-33" -> BookingState.Loading

        "BOOKING-COMMAND-34" -> BookingState.Idle

        "BOOKING-COMMAND-46",
        "BOOKING-COMMAND-47",
        "BOOKING-COMMAND-48",
        "BOOKING-COMMAND-49",
        "BOOKING-COMMAND-51",
        "BOOKING-COMMAND-53",
        -> BookingState.TravelRulesError(error = this)

        "BOOKING-COMMAND-56" -> BookingState.DuplicateBookingError(error = this)
        "BOOKING-COMMAND-57" -> BookingState.PairingError(error = this)
        "BOOKING-COMMAND-58" -> BookingState.NoDriverAvailableError(error = this)

        "BOOKING-COMMAND-60",
        "BOOKING-COMMAND-61",
        "BOOKING-COMMAND-62",
        "BOOKING-COMMAND-63",
        "BOOKING-COMMAND-72",
        -> BookingState.BookingCouponValidationError(error = this)

        "BOOKING-COMMAND-70" -> BookingState.BookingDispatchError(error = this)

        "BOOKING-COMMAND-CASH-PAYMENT-METHOD-NOT-ALLOWED" -> BookingState.NoCashAllowedError(error = this)

        else -> BookingState.Error(
            error = AppError("Error requesting booking creation."),
        )
    }
}

// An address is only built when it has coordinates or a non-empty description.
internal fun BookingLocation?.toDomainAddress(): DomainAddress? {
    if (this == null) {
        return null
    }
    // Assigned only inside the callback, so it stays null unless that callback runs with both
    // latitude and longitude.
    var coordinates: DomainCoordinates? = null
    letIfBothNonNull(latitude, longitude) { lat, lng ->
        coordinates = DomainCoordinates(lat, lng)
    }
    // A blank-free check: an empty address string counts as missing, so a location with address ""
    // and no coordinates maps to null.
    val description = address?.takeIf { address -> address.isNotEmpty() }
    if (coordinates == null && description == null) {
        return null
    }
    return DomainAddress(
        description = description,
        coordinates = coordinates,
        types = locationTypes,
    )
}

/**
 * Only the first rating whose entity type is booking is used, and ratings for other entity types
 * are ignored. A null list, no matching entry or a null rate all give null, while a null comment
 * still gives a rating with no feedback.
 */
internal fun List<BookingRating>?.toRating(): DomainRating? {
    val rating = this?.firstOrNull { it.entityType == BookingEntityType.booking } ?: return null
    val rate = rating.rate ?: return null

    return DomainRating(
        rating = rate,
        feedback = rating.comment,
    )
}

/**
 * A null receiver and any subtype not listed here, such as DomainApplePay, fall to else and give
 * null. The authorization client secret is forwarded only for Google Pay and card payments. Cash
 * sends only its type, and a business-solution payment sends its id without the secret.
 */
internal fun PaymentMethod2?.toPaymentRequest(
    authorizationClientSecret: String?,
) = when (val paymentMethod = this) {
    is DomainCash -> BookingRequestPayment(
        type = PaymentMethodTypeV2.cash,
    )

    is DomainGooglePay -> BookingRequestPayment(
        type = PaymentMethodTypeV2.googlePay,
        paymentMethodId = paymentMethod.id,
        authorizationClientSecret = authorizationClientSecret,
    )

    is DomainBusinessSolutionPayment -> BookingRequestPayment(
        type = PaymentMethodTypeV2.businessDispatchInvoice,
        paymentMethodId = paymentMethod.id,
    )

    is DomainCard -> BookingRequestPayment(
        type = if (paymentMethod.ownerType == OwnerType.BUSINESS) {
            // Only a card whose owner type is BUSINESS is sent as a business card. Every other
            // owner type is sent as a personal card.
            PaymentMethodTypeV2.businessCard
        } else {
            PaymentMethodTypeV2.personalCard
        },
        paymentMethodId = paymentMethod.id,
        authorizationClientSecret = authorizationClientSecret,
    )

    else -> null
}

internal fun List<BookingLocation>?.toDomainAddresses(): List<DomainAddress>? =
    this?.mapNotNull { it.toDomainAddress() }

internal fun toDomainModel(booking: Booking): DomainBooking {
    // The etag becomes the version only when it is a plain integer string. For example, "7" gives
    // 7, and any non-numeric etag gives a null version.
    val parsedEtag = booking.etag?.toIntOrNull()

    val serviceLevelKey = toDomainOffer(booking.offer)

    // The creation time is parsed and zoned with the booking's timezone, while the pickup time on
    // the next line is parsed without it.
    val createdAt = parseDate(booking.createdAt, booking.timezone)?.toZonedDateTime(booking.timezone)

    val pickupTime = parseDate(booking.pickupTime)?.toZonedDateTime()

    // Driver presence is passed in so that an ENROUTE booking with no driver object still maps to
    // ASSIGNING_DRIVER rather than PICKING_UP.
    val state = booking.status.toState(hasDriver = booking.driver != null)

    val pickup = booking.origin.toDomainAddress()

    val destination = booking.destination.toDomainAddress()

    val stops = booking.waypoints.toDomainAddresses()

    // The driver takes the booking-level contact number and the vehicle's map icon, since those
    // fields are not read from the driver payload.
    val driver = booking.driver.toDomainDriver(
        contactPhoneNumber = booking.contactPhoneNumber,
        vehicle = booking.vehicle,
    )

    val vehicle = booking.vehicle.toDomainVehicle()

    val estimatedTimeArrival = booking.estimatedTimeArrival?.let { Eta(it) }

    val pricing = booking.pricing.toDomainPricing()

    val paymentMethod = booking.payment.toDomainPaymentMethod()

    val tip = toDomainMonetaryAmount(booking.tip)?.let { AmountPayload(it) }

    // When waitingTime is absent, the type is null and toWaitingType maps it to null. The
    // expiration value on the next line is likewise null.
    val waitingType = booking.waitingTime?.type.toWaitingType()

    val waitingExpiration = booking.waitingTime?.value

    val flightInfo = booking.bookingProperties?.flightInfo.toFlightInfo()

    val trackingUrl = booking.publicElnoViaConfig?.url

    // The schedule type becomes the integer code from toScheduleTypeCode, so an unknown or missing
    // type gives 0.
    val bookingType = booking.scheduleType.toScheduleTypeCode()

    return DomainBooking(
        version = parsedEtag,
        bookingId = booking.id,
        offer = serviceLevelKey,
        createdDate = createdAt,
        pickupDate = pickupTime,
        status = state,
        pickup = pickup,
        destination = destination,
        vias = stops,
        driver = driver,
        vehicle = vehicle,
        eta = estimatedTimeArrival,
        pricing = pricing,
        paymentMethod = paymentMethod,
        notes = booking.notes,
        waitingTime = waitingExpiration,
        waitingType = waitingType,
        flightInfo = flightInfo,
        scheduleType = bookingType,
        elnoViaShareUrl = trackingUrl,
        tip = tip,
    )
}

internal fun toBookingConfirmationDomainModel(createBookingResponse: ConfirmBookingResponse): DomainBooking {
    val parsedEtag = createBookingResponse.etag?.toIntOrNull()

    val pickup = createBookingResponse.origin.toDomainAddress()

    val destination = createBookingResponse.destination.toDomainAddress()

    val stops = createBookingResponse.waypoints.toDomainAddresses()

    val serviceLevelKey = toDomainOffer(createBookingResponse.offer)

    val pickupTime = parseDate(createBookingResponse.pickupTime)?.toZonedDateTime()

    // A pickup time sent by the server marks an advance booking, even if it can't be parsed.
    val state = if (createBookingResponse.pickupTime != null) {
        BookingStatus2.UPCOMING_BOOKING
    } else {
        // NEW always maps to ASSIGNING_DRIVER, because hasDriver does not affect that branch.
        BookingStatus.NEW.toState(hasDriver = false)
    }

    val paymentMethod = createBookingResponse.payment.toDomainPaymentMethod()

    val waitingType = createBookingResponse.waitingTime?.type.toWaitingType()

    val waitingExpiration = createBookingResponse.waitingTime?.value

    val flightInfo = createBookingResponse.bookingProperties?.flightInfo.toFlightInfo()

    return DomainBooking(
        version = parsedEtag,
        bookingId = createBookingResponse.id,
        offer = serviceLevelKey,
        pickupDate = pickupTime,
        status = state,
        pickup = pickup,
        destination = destination,
        vias = stops,
        paymentMethod = paymentMethod,
        notes = createBookingResponse.notes,
        waitingTime = waitingExpiration,
        waitingType = waitingType,
        flightInfo = flightInfo,
    )
}

internal fun BookingPricing?.toDomainPricing(): DomainBookingPricing? = if (this == null) {
    null
} else {
    DomainBookingPricing(
        fare = price,
        additionalFees = additionalFees,
        noShowFee = passengerNoShowFee,
        bookingFees = toDomainMonetaryAmount(fleetFee),
        cancellationFees = prematureCancellationFee,
        discounts = discounts?.map { discount ->
            DomainPricingDiscount(
                id = discount.id,
                type = when (discount.type) {
                    // Coupon is the only discount type recognised, and every other or missing type
                    // becomes UNKNOWN.
                    BookingPricingDiscountType.coupon -> PromotionType.COUPON
                    else -> PromotionType.UNKNOWN
                },
                displayName = discount.displayName,
                discountConfiguration = toDomainMonetaryAmount(discount.discountConfiguration),
            )
        },
        totalPrice = totalPrice,
    )
}

/**
 * Gives null unless both bookingId and requiresConfirmation are present. The authorization client
 * secret is optional and may be null in the result.
 */
internal fun toRequestBookingResult(requestBookingResponse: RequestBookingResponse): DomainBookingRequestResponse? =
    letIfBothNonNull(requestBookingResponse.bookingId, requestBookingResponse.requiresConfirmation) {
        bookingId, requiresConfirmation ->
        DomainBookingRequestResponse(
            bookingId = bookingId,
            requiresConfirmation = requiresConfirmation,
            paymentAuthorizationSecret = requestBookingResponse.authorizationClientSecret,
        )
    }

/**
 * ASAP gives 1 and PREBOOKING gives 2, while a null or any other schedule type gives 0.
 */
internal fun BookingScheduleType?.toScheduleTypeCode() = when (this) {
    BookingScheduleType.ASAP -> 1
    BookingScheduleType.PREBOOKING -> 2
    else -> 0
}

/**
 * Collapses the many server statuses into fewer domain states. A null status or any status not
 * listed gives UNKNOWN. DISPATCH_CANCELLED is kept apart from the other cancellations as
 * DRIVER_NOT_FOUND.
 */
internal fun BookingStatus?.toState(hasDriver: Boolean): BookingStatus2 {
    return when (this) {
        BookingStatus.NEW, BookingStatus.ASSIGN, BookingStatus.BOOKED, BookingStatus.FOLLOWON -> {
            BookingStatus2.ASSIGNING_DRIVER
        }

        // ENROUTE is the only status whose result depends on hasDriver. With true it gives
        // PICKING_UP, and with false it gives ASSIGNING_DRIVER.
        BookingStatus.ENROUTE -> {
            when (hasDriver) {
                true -> BookingStatus2.PICKING_UP
                false -> BookingStatus2.ASSIGNING_DRIVER
            }
        }

        BookingStatus.ARRIVED -> BookingStatus2.ARRIVED_AT_PICKUP

        BookingStatus.DROPPINGOFF, BookingStatus.MADECONTACT -> BookingStatus2.DROPPING_OFF

        BookingStatus.PAYMENT, BookingStatus.COMPLETE,
        BookingStatus.COMPLETED, BookingStatus.ARCHIVE_COMPLETE,
        -> BookingStatus2.COMPLETED

        BookingStatus.CUSTOMER_CANCELLED, BookingStatus.DRIVER_CANCELLED,
        BookingStatus.ARCHIVE_CUSTOMER_CANCELLED,
        -> BookingStatus2.CANCELLED

        BookingStatus.DISPATCH_CANCELLED -> BookingStatus2.DRIVER_NOT_FOUND

        BookingStatus.NOSHOW -> BookingStatus2.NO_SHOW

        else -> BookingStatus2.UNKNOWN
    }
}

internal fun BookingDriver?.toDomainDriver(
    contactPhoneNumber: String?,
    vehicle: BookingVehicle?,
): DomainDriver? = if (this == null) {
    null
} else {
    DomainDriver(
        driverId = ref,
        name = name,
        givenName = givenName,
        familyName = familyName,
        license = license,
        pictureUrl = pictureUrl,
        position = currentPosition.toDomainAddress(),
        contactPhoneNumber = contactPhoneNumber,
        mapIconUrl = vehicle?.mapIconUrl,
    )
}

/**
 * Google Pay and Apple Pay need the nested payment method id and otherwise give null. A null
 * payment or an unknown type also gives null.
 */
internal fun BookingPayment?.toDomainPaymentMethod(): PaymentMethod2? {
    if (this == null) {
        return null
    }
    return when (type) {
        BookingPaymentType.cash -> DomainCash()

        BookingPaymentType.googlePay -> {
            paymentMethod?.id?.let { googlePayId ->
                DomainGooglePay(googlePayId)
            }
        }

        BookingPaymentType.applePay -> {
            paymentMethod?.id?.let { applePayId ->
                DomainApplePay(applePayId)
            }
        }

        BookingPaymentType.creditCard -> {
            // The nested id is preferred and the top-level paymentMethodId is the fallback. For
            // example, a null paymentMethod with paymentMethodId "pm_1" still gives a card with id
            // "pm_1", and its number and expiry fields are null.
            val id = paymentMethod?.id ?: paymentMethodId
            if (id != null) {
                DomainCard(
                    id = id,
                    brand = paymentMethod?.brand.toCardBrand(),
                    number = paymentMethod?.number,
                    expMonth = paymentMethod?.expiration?.month,
                    expYear = paymentMethod?.expiration?.year,
                )
            } else {
                null
            }
        }

        BookingPaymentType.businessAccount -> {
            // A business account never maps to null. When its id is missing, it falls back to the
            // literal "DEFAULT".
            val businessAccountId = paymentMethod?.id ?: "DEFAULT"

            DomainBusinessSolutionPayment(
                id = businessAccountId,
            )
        }

        else -> null
    }
}

/**
 * Both plate values are kept. The plate field maps to plate, and licenceRegistration maps to
 * registrationPlate.
 */
internal fun BookingVehicle?.toDomainVehicle(): DomainVehicle? = if (this == null) {
    null
} else {
    DomainVehicle(
        id = id,
        make = make,
        model = model,
        year = year,
        colour = colour,
        plate = plate,
        registrationPlate = licenceRegistration,
        reference = reference,
    )
}

/**
 * A short wait maps to ASSIGNING_DRIVER and a long wait maps to WAITING_CONFIRMATION. A null or
 * any other type gives null.
 */
internal fun BookingWaitingType?.toWaitingType(): DomainWaitingType? = when (this) {
    BookingWaitingType.short -> DomainWaitingType.ASSIGNING_DRIVER
    BookingWaitingType.long -> DomainWaitingType.WAITING_CONFIRMATION
    else -> null
}

internal fun BookingFlightInfo?.toFlightInfo(): FlightInfo? = if (this == null) {
    null
} else {
    FlightInfo(
        flightNumber = number,
        airline = airline,
        time = parseDate(arrivalTimeLocal)?.toZonedDateTime(),
        terminal = terminal,
    )
}

/**
 * The coupon is sent as a one-element list or as null. The tip goes out as prepaidAmount through
 * toMonetaryAmount. Flight info is converted back with its time as a Date.
 */
internal fun DomainBooking.toCreateBookingRequest(authorizationClientSecret: String?) =
    DomainBookingCreateRequest(
        requestBody = CreateUpdateBookingRequestBody(
            offerKey = offer?.id,
            origin = pickup.toBookingLocation(),
            destination = destination.toBookingLocation(),
            waypoints = vias.toBookingLocations(),
            scheduledTime = pickupDate?.toDate(),
            notes = notes,
            payment = paymentMethod.toPaymentRequest(authorizationClientSecret),
            prepaidAmount = toMonetaryAmount(tip),
            coupon = coupon?.id?.let { listOf(it) },
            referenceFields = fields?.items
                ?.takeIf { it.isNotEmpty() }
                ?.filter { field -> field.value != null }
                ?.associate { field -> field.id to field.value!! },
            bookingProperties = flightInfo?.let { flight ->
                BookingProperties(
                    flightInfo = BookingFlightInfo(
                        flight.flightNumber,
                        flight.airline,
                        flight.time?.toDate(),
                        terminal = flight.terminal,
                    ),
                )
            },
        ),
    )

// The forms the booking repository calls them in.
internal fun Booking.toBooking(): DomainBooking = toDomainModel(this)

internal fun ConfirmBookingResponse.toBookingFromConfirmation(): DomainBooking = toBookingConfirmationDomainModel(this)
