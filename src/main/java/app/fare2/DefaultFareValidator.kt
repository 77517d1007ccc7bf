/*
 * Checks each fare type for a usable price: FIXED and ESTIMATE need a positive value, with null
 * counting as zero, and RANGE needs two positive bounds with min below max.
 */
package app.fare2

import fare.DomainFare
import fare.DomainFareType

/**
 * Default rules for deciding whether a fare should be shown.
 */
class DefaultFareValidator : FareValidator {
    override fun isValid(fare: DomainFare): Boolean = when (fare.type) {
        DomainFareType.FIXED -> (fare.price ?: 0.0) > 0.0
        DomainFareType.ESTIMATE -> (fare.roundedPrice ?: 0.0) > 0.0
        DomainFareType.RANGE -> fare.priceRange?.let { range ->
            val min = range.minimumPrice
            val max = range.maximumPrice
            min > 0 && max > 0 && min < max
        } ?: false
    }
}
