package model

import app.booking.request.DomainBooking

/**
 * The driver-details card of a booking: the driver as named by the caller (the screen's title uses
 * the same name), the driver's given and family names, photo and id, the minutes until the driver
 * arrives, and the vehicle in one line (make and model, colour, then the plate), leaving out what
 * is unknown.
 */
fun DriverDetailsInfoModel(booking: DomainBooking?, driverName: String?): DriverDetailsInfoModel {
    val driver = booking?.driver
    val vehicle = booking?.vehicle
    return DriverDetailsInfoModel(
        eta = booking?.eta?.minutes,
        driverName = driverName,
        driverFirstName = driver?.givenName,
        driverLastName = driver?.familyName,
        driverImageUrl = driver?.pictureUrl,
        vehicleId = vehicle?.id,
        vehicleInfo = vehicle?.let {
            listOfNotNull(
                listOfNotNull(it.make, it.model).joinToString(" ").takeIf { name -> name.isNotBlank() },
                it.colour?.takeIf { colour -> colour.isNotBlank() },
                (it.plate ?: it.registrationPlate)?.takeIf { plate -> plate.isNotBlank() },
            ).joinToString(", ").takeIf { line -> line.isNotEmpty() }
        },
        driverId = driver?.driverId,
    )
}
