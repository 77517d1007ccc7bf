package app.booking.request

import android.content.Context

/** A vehicle's title as the passenger sees it on the car: make, model and colour; null when none is known. */
object VehicleTitleFormatter {
    fun format(vehicle: DomainVehicle, context: Context): String? =
        listOfNotNull(vehicle.make, vehicle.model, vehicle.colour)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .ifEmpty { null }
}
