/*
 * Pairs a list of addresses with an optional free-text source label.
 */
package app.address4

import com.belronex.core.domain.model.address.DomainAddress

data class DomainAddressList(
    val suggestions: List<DomainAddress>,
    val source: String?
)
