/*
 * Stores the destination text and requests suggestions for that same text.
 */
package address

internal fun AddressViewModel.onDestinationTextChanged(value: String, fieldType: Any?) {
    setDestinationText(value)
    fetchSuggestions(value)
}
