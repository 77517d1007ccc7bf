/*
 * Driver marker state with every field optional. bearing is a var, so it can change after
 * construction.
 */
package app.map.marker

import app.address4.DomainCoordinates

data class DriverMarkerModel(

    val id: String? = null,

    val position: DomainCoordinates? = null,

    var bearing: Float? = null,

    val iconUrl: String? = null,

    val hasIconChanged: Boolean = false
)
