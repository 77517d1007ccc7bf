/*
 * Each function here only forwards its receiver to a booking.mapping function, so null handling
 * and mapped values are whatever booking.mapping does. Aliasing the imports keeps each forwarded
 * call apart from the wrapper that forwards it.
 */
package app.mapping

import booking.mapping.toDomainAddress as toAddress
import booking.mapping.toDomainAddresses as toAddresses
import booking.mapping.toDomainPaymentMethod
import booking.mapping.toDomainPricing as toPricing
import booking.mapping.toDomainVehicle as toVehicle
import booking.mapping.toRating as toDomainRating
import booking.mapping.toScheduleTypeCode as toScheduleType
import booking.mapping.toState
import booking.mapping.toWaitingType as toDomainWaitingType
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingPricing
import com.belronex.core.data.model.booking.network.BookingRating
import com.belronex.core.data.model.booking.network.BookingScheduleType
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingType
import com.belronex.core.data.model.monetary.MonetaryAmount

// The history's mappers: the booking mappers (booking.mapping) under the names the history data source calls.

fun BookingStatus?.toBookingState(hasDriver: Boolean) = toState(hasDriver)

fun BookingLocation?.toDomainAddress() = toAddress()

fun List<BookingLocation>?.toDomainAddresses() = toAddresses()

fun BookingPricing?.toDomainPricing() = toPricing()

fun BookingPayment?.toDomainPayment() = toDomainPaymentMethod()

fun BookingVehicle?.toDomainVehicle() = toVehicle()

/**
 * Reached by its full package name, with no alias import. It takes the amount as an argument
 * rather than as a receiver.
 */
fun MonetaryAmount?.toDomainMonetaryAmount() = booking.mapping.toDomainMonetaryAmount(this)

fun List<BookingRating>?.toRating() = toDomainRating()

fun BookingScheduleType?.toScheduleTypeCode() = toScheduleType()

fun BookingWaitingType?.toWaitingType() = toDomainWaitingType()

/** Card payments are pre-authorised and show on a bank statement; cash and business accounts are not. */
fun BookingPaymentType?.supportsPaymentMetadata() =
    this == BookingPaymentType.creditCard || this == BookingPaymentType.googlePay || this == BookingPaymentType.applePay
