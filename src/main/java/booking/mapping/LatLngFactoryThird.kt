/*
 * A (Double, Double) function object building DomainCoordinates, first argument latitude, second
 * longitude.
 */
package booking.mapping

import app.address4.DomainCoordinates

internal object LatLngFactoryThird : (Double, Double) -> DomainCoordinates {
    override fun invoke(p1: Double, p2: Double): DomainCoordinates = DomainCoordinates(
        latitude = p1,
        longitude = p2,
    )
}
