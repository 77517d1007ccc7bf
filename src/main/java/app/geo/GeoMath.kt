/*
 * Converts LatLng degrees to radians, applies spherical trigonometry, and returns degrees or
 * metres. heading and offset pass their results through wrap, and distanceBetween and offset share
 * one radius.
 */
package app.geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle geometry on a spherical earth (DrawRoutePolygon's route arc): headings in degrees
 * clockwise from north in [-180, 180), distances in metres.
 */
object GeoMath {
    private const val EARTH_RADIUS = 6371009.0

    /**
     * Initial bearing of the great circle from one point to the other. For example, (0,0) to (0,1)
     * gives atan2(sin 1°, 0), which is 90, due east.
     */
    fun heading(from: LatLng, to: LatLng): Double {
        val fromLat = Math.toRadians(from.latitude)
        val toLat = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = Math.toDegrees(
            atan2(sin(dLng) * cos(toLat), cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng))
        )
        return wrap(heading)
    }

    fun distanceBetween(from: LatLng, to: LatLng): Double {
        val fromLat = Math.toRadians(from.latitude)
        val toLat = Math.toRadians(to.latitude)
        val halfDLat = (toLat - fromLat) / 2
        val halfDLng = Math.toRadians(to.longitude - from.longitude) / 2
        // Haversine term. Clamping it to 0..1 keeps rounding from pushing sqrt or asin out of
        // range and giving NaN.
        val h = sin(halfDLat) * sin(halfDLat) + cos(fromLat) * cos(toLat) * sin(halfDLng) * sin(halfDLng)
        return 2 * asin(sqrt(h.coerceIn(0.0, 1.0))) * EARTH_RADIUS
    }

    fun offset(from: LatLng, distance: Double, heading: Double): LatLng {
        val angle = distance / EARTH_RADIUS
        val bearing = Math.toRadians(heading)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val lat = asin(sin(fromLat) * cos(angle) + cos(fromLat) * sin(angle) * cos(bearing))
        val lng = fromLng + atan2(sin(bearing) * sin(angle) * cos(fromLat), cos(angle) - sin(fromLat) * sin(lat))
        return LatLng(Math.toDegrees(lat), wrap(Math.toDegrees(lng)))
    }

    /**
     * Adding 360 before the second modulo absorbs Kotlin's negative remainders: 190 becomes -170,
     * and -190 becomes 170.
     */
    private fun wrap(degrees: Double): Double = ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
}
