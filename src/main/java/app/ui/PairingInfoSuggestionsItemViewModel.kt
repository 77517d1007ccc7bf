/*
 * Display data for one suggestion row; every field is nullable with a null default, and onClick
 * receives the row's position.
 */
package app.ui

import app.drivervehicle.DriverVehicleInfo

data class PairingInfoSuggestionsItemViewModel(
    val bookingReferenceId: String? = null,
    val vehicleTitle: CharSequence? = null,
    val driverVehicleInfo: DriverVehicleInfo? = null,
    val isConfirmingPairing: Boolean? = null,
    val isClickable: Boolean? = null,
    val onClick: ((position: Int) -> Unit)? = null
)
