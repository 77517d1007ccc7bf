/*
 * Ties an identifier string to one address so suggestions can be referenced.
 */
package app.address4

import com.belronex.core.domain.model.address.DomainAddress

data class DomainAddressSuggestion(
    val id: String,
    val address: DomainAddress
)
