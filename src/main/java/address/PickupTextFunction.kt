/*
 * Stores the pickup text and requests suggestions for that same text.
 */
package address

internal fun AddressViewModel.onPickupTextChanged(value: String, fieldType: Any?) {
    setPickupText(value)
    fetchSuggestions(value)
}
