package com.belronex.core.data.model.booking.network

/**
 * Booking status as the API reports it. The app maps these onto its own states; unlisted values
 * are not representable here.
 */
enum class BookingStatus {
    NEW,
    ASSIGN,
    BOOKED,
    FOLLOWON,
    ENROUTE,
    ARRIVED,
    MADECONTACT,
    DROPPINGOFF,
    PAYMENT,
    COMPLETE,
    COMPLETED,
    ARCHIVE_COMPLETE,
    CUSTOMER_CANCELLED,
    DRIVER_CANCELLED,
    ARCHIVE_CUSTOMER_CANCELLED,
    DISPATCH_CANCELLED,
    NOSHOW
}
