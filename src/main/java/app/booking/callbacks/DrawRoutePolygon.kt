/*
 * Draws a curved arc between pickup and destination on the activity's map as a polygon. It stores
 * the polygon in the activity's coverage polygon list and returns the result of that add, or null
 * when there is no map. Points are sampled along a circle whose centre sits beside the route's
 * midpoint. The stroke colour is picked from theme colours.
 */
package app.booking.callbacks

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.address4.DomainCoordinates
import app.geo.GeoMath
import app.payment.dpToPx
import app.payment.isWithinRange
import app.payment.resolveThemeAttribute
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.belronex.booking.presentation.BookingActivity
import com.vip.taxi.R

class DrawRoutePolygon(private val activity: BookingActivity) : (DomainCoordinates, DomainCoordinates) -> Boolean? {
    override fun invoke(pickupPosition: DomainCoordinates, destinationPosition: DomainCoordinates): Boolean? {
        return activity.googleMap?.let { map ->
            val polygons = activity.coveragePolygons
            val pickupCoords = LatLng(pickupPosition.latitude, pickupPosition.longitude)
            val dropoffCoords = LatLng(destinationPosition.latitude, destinationPosition.longitude)
            val primaryColor = Color(activity.resolveThemeAttribute(R.attr.colorPrimary))
            val onSurfaceColor = Color(activity.resolveThemeAttribute(R.attr.colorOnSurface))
            // When primary is not within range of the surface colour, on-surface is used instead;
            // otherwise primary is kept.
            val strokeColor: Int = (if (!primaryColor.isWithinRange(
                    Color(activity.resolveThemeAttribute(R.attr.colorSurface))
                )
            ) onSurfaceColor else primaryColor).toArgb()
            var heading = GeoMath.heading(pickupCoords, dropoffCoords)
            val curveLength: Double
            val midPoint: LatLng
            // A negative heading swaps the endpoints, so the midpoint and the 90-degree sideways
            // offset are measured from the dropoff end along the reversed heading.
            if (heading < 0) {
                curveLength = GeoMath.distanceBetween(dropoffCoords, pickupCoords)
                heading = GeoMath.heading(dropoffCoords, pickupCoords)
                midPoint = GeoMath.offset(dropoffCoords, curveLength * 0.5, heading)
            } else {
                curveLength = GeoMath.distanceBetween(pickupCoords, dropoffCoords)
                midPoint = GeoMath.offset(pickupCoords, curveLength * 0.5, heading)
            }
            // The arc is drawn around a centre set off sideways from the midpoint of the route
            val radius = (1 + 0.09) * curveLength * 0.5 / (2 * 0.3)
            val adjustedCenter = GeoMath.offset(midPoint, (1 - 0.09) * curveLength * 0.5 / (2 * 0.3), heading + 90.0)
            val startBearing = GeoMath.heading(adjustedCenter, pickupCoords)
            val endBearing = GeoMath.heading(adjustedCenter, dropoffCoords)
            // A plain difference of bearings with no wrapping, so its sign sets which way the arc
            // sweeps.
            val totalSpan = endBearing - startBearing
            val steps = 500
            // Index runs 0 to 499, so the last sampled bearing falls one step short of endBearing.
            val step = totalSpan / steps
            val polygonOptions = PolygonOptions()
            val points = ArrayList<LatLng>()
            repeat(steps) { index ->
                val bearing = startBearing + index * step
                val point = GeoMath.offset(adjustedCenter, radius, bearing)
                polygonOptions.add(point)
                points.add(point)
            }
            // Walk back along the arc so the outline closes on itself
            var reverseIndex = points.size - 1
            // Stops at index 1, so the first arc point is not added a second time.
            while (1 <= reverseIndex) {
                polygonOptions.add(points[reverseIndex])
                reverseIndex--
            }
            polygonOptions.strokeColor(strokeColor)
            polygonOptions.strokeWidth(dpToPx(3).toFloat())
            val polygon = map.addPolygon(polygonOptions)
            points.clear()
            polygons.add(polygon)
        }
    }
}
