package fields

/**
 * The custom fields attached to a booking: each field's id and the value given for it, sent with
 * the booking request as its reference fields.
 */
class BookingFields(val items: List<Item> = emptyList()) {
    data class Item(val id: String, val value: String?)
}
