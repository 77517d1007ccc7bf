/*
 * Vertical anchor choice for markers; AddressMapMarkerModel defaults its direction to BOTTOM.
 */
package app.map.marker

enum class VerticalAnchor {
    TOP,
    BOTTOM
}
