package navigation

import app.address4.DomainCoordinates

/** Initial great-circle bearing from [from] to [to] in degrees (0 to 360), or null without [to]. */
fun bearingBetween(from: DomainCoordinates, to: DomainCoordinates?): Double? {
    if (to == null) return null
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val y = Math.sin(dLng) * Math.cos(lat2)
    val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)
    return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360
}
