/*
 * Builds a one-line ride label from the ride info source: model, a dash, make and the plate in
 * parentheses, plus an optional fleet number.
 */
package app.rideinfo

import app.input.SuspendStringSource
import application.update.RideInfoSource

/**
 * A source of the display information about the current ride.
 */
class RideDisplayInfo(private val source: RideInfoSource) : SuspendStringSource {
    override suspend fun awaitString(): String {
        val licensePlate = source.licensePlate()
        val make = source.vehicleMake()
        val model = source.vehicleModel()

        val displayInformation = StringBuilder()
        displayInformation.append("$model - $make ($licensePlate)")

        val hasFleetNumber = source.hasFleetNumber()
        val fleetNumber = source.fleetNumber()
        // The suffix needs both the flag and a non-empty number. For example, fleet 12 gives "X -
        // Y (P) #12".
        if (hasFleetNumber && fleetNumber.isNotEmpty()) {
            displayInformation.append(" #$fleetNumber")
        }
        return displayInformation.toString()
    }
}
