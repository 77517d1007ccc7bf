/*
 * Shared contract for map markers: each exposes a position, which may be null.
 */
package app.map.marker

import app.address4.DomainCoordinates

interface MapMarker {

    val position: DomainCoordinates?
}
