/*
 * Maps each data-layer fare type to the domain type of the same name.
 */
package booking.mapping

import com.belronex.core.data.model.fare.FareType
import fare.DomainFareType

internal fun FareType.toDomainFareType(): DomainFareType = when (this) {
    FareType.FIXED -> DomainFareType.FIXED
    FareType.ESTIMATE -> DomainFareType.ESTIMATE
    FareType.RANGE -> DomainFareType.RANGE
}
