/*
 * Fare value with nullable price, rounded price, range and surge amount, but a required type,
 * which is DomainFareType imported under the alias ServiceType.
 */
package fare

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import fare.DomainFareType as ServiceType

data class DomainFare(
    val price: Double?,
    val roundedPrice: Double?,
    val priceRange: DomainFareRange?,
    val surgePrice: DomainMonetaryAmount?,
    val type: ServiceType
)
