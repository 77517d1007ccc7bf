package booking.mapping

import fare.DomainFareRange

/**
 * min becomes the minimum and max the maximum price, with no reordering or check.
 */
internal object RangeFactory : (Int, Int) -> DomainFareRange {
    override fun invoke(min: Int, max: Int): DomainFareRange = DomainFareRange(
        minimumPrice = min,
        maximumPrice = max,
    )
}
