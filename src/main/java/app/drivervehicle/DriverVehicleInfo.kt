package app.drivervehicle

import app.payment.PropertyViewModel

/** The rows that tell a taxi apart: plate, registration, the reference on the car and the driver's id. */
data class DriverVehicleInfo(
    val plate: PropertyViewModel<String>,
    val reference: PropertyViewModel<String>,
    val vehicleReference: PropertyViewModel<String>,
    val driverId: PropertyViewModel<String>
)
