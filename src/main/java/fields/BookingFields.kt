package fields

/**
 * The custom fields attached to a booking. The booking only keeps and hands this on; no code reads
 * its contents yet.
 */
class BookingFields
