/*
 * Loads the current booking from the pairing repository and turns the response into UI state,
 * which it posts to the view model's live data. A tip-pending booking produces a driver details
 * card and a DriverVehicleInfo holding four properties, each marked present only when its value is
 * non-empty. The other two responses post a generic error dialog. Its retry callback resets the
 * booking state and then runs the cancel action on the IO dispatcher.
 */
package app.pairing.finalization

import androidx.lifecycle.viewModelScope
import response.ApiResponse
import app.booking.request.VehicleFormatter
import app.di.GenericErrorDialogEvent
import app.drivervehicle.DriverVehicleInfo
import app.net.resource.LiveEvent
import app.payment.PropertyViewModel
import app.payment.createBoldSpan
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun PairingFinalizationViewModelImpl.fetchCurrentBookingCoroutine() {
        val response = pairingRepository.getCurrentBooking()

        when(response) {
            is ApiResponse.BookingTipPending -> {
                val primaryContentText = getStringFromApplication(R.string.pair_pay_offer_driver_card_paired_input)
                // The run block returns a Pair, which is destructured into the card (line1) and
                // the property set (driverVehicleInfo).
                val (line1,  driverVehicleInfo) = response.booking.run {
                    val vehicleInfo = vehicle?.let { vehicle ->
                        VehicleFormatter.formatVehicleInfo(vehicle, getApplication())
                    }
                    val driverName = driver?.name

                    // The driver's name is shown in bold, followed by the vehicle details when known
                    val secondaryContentText = when {
                        // With no driver name the second line is only the vehicle text, so it
                        // stays null when the vehicle is also missing.
                        driverName == null -> vehicleInfo

                        // The whole name is bold, so a 5-character name is bolded over the range 0
                        // to 5.
                        vehicleInfo == null -> driverName.createBoldSpan(0, driverName.length)

                        else -> {
                            val driverInfo = getStringFormatted(
                                R.string.pairing_full_driver_info_format,
                                driverName,
                                vehicleInfo
                            )
                            // The bold range is measured from index 0, so it covers the name only
                            // while the format resource puts the driver name first.
                            driverInfo.createBoldSpan(0, driverName.length)
                        }
                    }
                    val viewModel = PairingDriverDetailsViewModel(
                        imageUrl = driver?.photoUrl,
                        line1 = primaryContentText,
                        line2 = secondaryContentText
                    )
                    // Each PropertyViewModel flag is true only when its value is neither null nor
                    // empty.
                    viewModel to DriverVehicleInfo(
                        vehicleInfo = PropertyViewModel(vehicle?.reference,
                            vehicle?.reference.isNullOrEmpty().not()),
                        driverLicense = PropertyViewModel(driver?.driverId,
                            driver?.driverId.isNullOrEmpty().not()),
                        vehicleType = PropertyViewModel(vehicle?.plate, vehicle?.plate.isNullOrEmpty().not()),
                        vehicleRegPlate = PropertyViewModel(vehicle?.registrationPlate,
                            vehicle?.registrationPlate.isNullOrEmpty().not())
                    )
                }
                // postValue passes the value to the main thread, so these posts also work when the
                // coroutine runs on a background dispatcher.
                dialogEventLive.postValue(line1)
                paymentSheetLive.postValue(driverVehicleInfo)
            }

            is ApiResponse.ApiBooking, ApiResponse.BookingTipNotFound -> {
                // The reset runs at once on the calling thread, and onCancelAction is then
                // launched in viewModelScope, so it is cancelled along with the view model.
                val retryCallback: () -> Unit = {
                    resetBookingState()
                    viewModelScope.launch(Dispatchers.IO) {
                        onCancelAction()
                    }
                }
                errorDialogLive.postValue(LiveEvent(GenericErrorDialogEvent(retryCallback = retryCallback)))
            }
        }
    }
