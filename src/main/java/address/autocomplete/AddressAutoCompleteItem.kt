/*
 * Common row contract for autocomplete lists; id may be null.
 */
package address.autocomplete

interface AddressAutoCompleteItem {
    val id: String?
}
