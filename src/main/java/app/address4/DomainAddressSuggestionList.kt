/*
 * Groups identified suggestions with a nullable AddressSource naming where they came from.
 */
package app.address4

data class DomainAddressSuggestionList(
    val suggestions: List<DomainAddressSuggestion>,
    val source: AddressSource?
)
