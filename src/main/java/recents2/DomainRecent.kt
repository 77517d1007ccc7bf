/*
 * Pairs an identifier with an address to represent one recent entry.
 */
package recents2

import com.belronex.core.domain.model.address.DomainAddress

data class DomainRecent(
    val id: String,
    val address: DomainAddress,
)
