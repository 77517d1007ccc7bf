package app.booking.request

import android.content.Context

/**
 * The vehicle in one line: make and model, colour, then the plate (or registration), leaving out what
 * is unknown; null when nothing is known.
 */
fun getVehicleDescription(vehicle: DomainVehicle, context: Context): String? =
    listOfNotNull(
        listOfNotNull(vehicle.make, vehicle.model).joinToString(" ").takeIf { it.isNotBlank() },
        vehicle.colour?.takeIf { it.isNotBlank() },
        (vehicle.plate ?: vehicle.registrationPlate)?.takeIf { it.isNotBlank() },
    ).joinToString(", ").takeIf { it.isNotEmpty() }
