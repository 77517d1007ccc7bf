package booking.mapping

import fare.DomainFareRange

/**
 * min becomes from and max becomes to, with no reordering or check.
 */
internal object RangeFactory : (Int, Int) -> DomainFareRange {
    override fun invoke(min: Int, max: Int): DomainFareRange = DomainFareRange(
        from = min,
        to = max,
    )
}
