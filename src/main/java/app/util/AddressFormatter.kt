package app.util

/** An address as a receipt shows it: trimmed, a missing one as an empty text. */
class AddressFormatter {
    fun format(address: String?): String = address?.trim().orEmpty()
}
