/*
 * Lists the stages a booking can be in, from payment confirmation to completion or cancellation.
 */
package app.booking.request

enum class BookingStatus2 {
    REQUIRES_PAYMENT_CONFIRMATION,
    REQUIRES_BOOKING_CONFIRMATION,
    ASSIGNING_DRIVER,
    UPCOMING_BOOKING,
    PICKING_UP,
    ARRIVED_AT_PICKUP,
    DROPPING_OFF,
    CANCELLED,
    NO_SHOW,
    COMPLETED,
    DRIVER_NOT_FOUND,
    UNKNOWN
}
