/*
 * Turns a DomainBooking into the BookingSummary shown to the user, building one section each for
 * route, flight, payment method, vehicle and fare, and leaving a section null when the booking
 * lacks its data. buildBookingSummary formats dates and times with the two DateFormatters it is
 * given and fares with FareFormatter. It hands the flight section to buildFlightDetails, which
 * callers can also use on its own with a click handler. All labels come from string resources of
 * the passed Context.
 */
package app.payments.options

import android.content.Context
import flight.FlightInfo
import app.booking.request.DomainBooking
import app.booking.summary.BookingRoute
import app.booking.summary.BookingSummary
import app.booking.summary.FlightDetails
import app.cell.AddressSuggestionCell
import app.format.DateFormatter
import app.format.FareFormatter
import app.payment.getFareTypeLabel
import app.util.basicLabel
import com.vip.taxi.R

fun buildBookingSummary(
    context: Context,
    booking: DomainBooking,
    dateFormatter: DateFormatter,
    timeFormatter: DateFormatter,
    fareFormatter: FareFormatter
): BookingSummary {
    val pickup = booking.pickup?.description
    val destination = booking.destination?.description
    // Both formatters read the same pickupDate, so the shown date and time describe one moment,
    // and both are null when pickupDate is null.
    val pickupDate = booking.pickupDate?.let(dateFormatter::format)
    val pickupTime = booking.pickupDate?.let(timeFormatter::format)
    // Vias with a null or empty description are dropped, so descriptions "A", null and "" give
    // just "A". A null via list becomes an empty list, so BookingRoute never receives null vias.
    val vias = booking.vias?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: emptyList()
    // No onClick is passed here, so the flight section in this summary has no click handler.
    val flightDetails = booking.flightInfo?.let { flightInfo ->
        buildFlightDetails(
            context = context,
            flightInfo = flightInfo,
            timeFormatter = timeFormatter
        )
    }

    // The payment and vehicle sections exist only when the booking has a payment method or an
    // offer. Each puts a fixed header as title and the booking's own value as subtitle.
    val paymentMethod = booking.paymentMethod?.let { paymentMethod ->
        AddressSuggestionCell(
            title = context.getString(R.string.generic_header_payment_method),
            subtitle = paymentMethod.basicLabel(context, true)
        )
    }

    val vehicle = booking.offer?.let { offer ->
        AddressSuggestionCell(
            title = context.getString(R.string.generic_header_vehicle_type),
            subtitle = offer.name
        )
    }

    val fare = booking.fare?.let { fare ->
        val fareDisplay = fareFormatter.format(fare).title

        // The fare title gets the fare-type label after " - " only when getFareTypeLabel returns
        // one, so a formatted "20.00" with label "Fixed" gives "20.00 - Fixed".
        val fareDescription = getFareTypeLabel(context, fare)?.let { suffix ->
            "$fareDisplay - $suffix"
        } ?: fareDisplay

        // Every fare gets the base footnote (the domain's fare types have no UNKNOWN) plus at most one extra
        // paragraph. Null fees count as 0.0. Both fees above zero give the combined text, and
        // exactly one above zero gives its own text.
        val fareInfo = when (fare.type) {
            else -> {
                // Add extended footnotes for the supported fee types based on booking pricing.
                booking.pricing
                    ?.let { pricing ->
                        StringBuilder(context.getString(R.string.fare_footnote_description)).also { builder ->
                            if ((pricing.cancellationFees?.toDouble() ?: 0.0) > 0) {
                                if ((pricing.noShowFee?.toDouble() ?: 0.0) > 0) { // Both
                                    // Each extra paragraph is joined to the base footnote with a
                                    // blank line.
                                    builder.append("\n\n" + context.getString(R.string.fare_footnote_description_noshow_cancellationfee))
                                } else { // Only cxl fee
                                    builder.append("\n\n" + context.getString(R.string.fare_footnote_description_cancellationfeeonly))
                                }
                            } else if ((pricing.noShowFee?.toDouble() ?: 0.0) > 0) { // Only noShow Fee
                                builder.append("\n\n" + context.getString(R.string.fare_footnote_description_noshowfeeonly))
                            }
                        }.toString()
                    }
                    // if no pricing available show only the default fare disclaimer
                    ?: context.getString(R.string.fare_footnote_description)
            }
        }

        AddressSuggestionCell(
            title = fareDescription,
            subtitle = fareInfo
        )
    }

    // A route needs at least one of pickup, destination or pickupDate; vias alone do not create
    // one. pickupTime comes from pickupDate, so it is null whenever pickupDate is null.
    val bookingRoute = if (
        pickup != null ||
        destination != null ||
        pickupDate != null
    ) {
        BookingRoute(
            pickupTime = pickupTime,
            pickupDate = pickupDate,
            pickup = pickup,
            destination = destination,
            vias = vias
        )
    } else {
        null
    }

    // If the booking has none of these fields, all five sections of the returned summary are null.
    return BookingSummary(
        route = bookingRoute,
        flight = flightDetails,
        paymentMethod = paymentMethod,
        vehicle = vehicle,
        fare = fare
    )
}

/**
 * Each part stays null when its source field is missing. onClick is handed through unchanged.
 */
fun buildFlightDetails(
    context: Context,
    flightInfo: FlightInfo,
    timeFormatter: DateFormatter,
    onClick: (() -> Unit)? = null
): FlightDetails {
    // Airline and flight number are joined with " - " and a missing one is skipped, so "XY" and
    // "123" give "XY - 123" and only "123" gives "123". When both are null the result is null, not
    // an empty string.
    val carrierAndNumber = if (flightInfo.airline != null || flightInfo.flightNumber != null) {
        listOfNotNull(flightInfo.airline, flightInfo.flightNumber).joinToString(" - ")
    } else {
        null
    }
    // The due time is formatted with timeFormatter and then placed into the arrival-time format
    // string.
    val arrivalTime = flightInfo.time?.let { dueTime ->
        context.getString(
            R.string.flight_details_arrival_time_format,
            timeFormatter.format(dueTime)
        )
    }
    // The terminal value goes into its format string as it is, with no formatting.
    val terminal = flightInfo.terminal?.let { event ->
        context.getString(R.string.flight_details_terminal_format, event)
    }
    return FlightDetails(
        carrierAndNumber = carrierAndNumber,
        arrivalTime = arrivalTime,
        terminal = terminal,
        onClick = onClick
    )
}
