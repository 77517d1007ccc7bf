package app.pairing.finalization

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.i0_2
import app.drivervehicle.DriverVehicleInfo
import app.pairing.DriverStatus
import app.pairing.PairingState
import nt.PaymentMethodItemModel

interface PairingDriverViewModel {
    val pairingCode: i0_2<String>
    val deviceInfo: i0_2<DriverVehicleInfo>
    val driverStatus: i0_2<DriverStatus?>
    val notice: i0_2<PaymentMethodItemModel>
    val driverDetails : i0_2<PairingDriverDetailsViewModel>
    val pairingState: i0_2<PairingState>
    /**
     * The only member typed as LiveData rather than i0_2; its Drawable may be null.
     */
    val driverImage: LiveData<Drawable?>
    /**
     * Null is an allowed value here.
     */
    val errorMessage: i0_2<String?>
    val driverName: i0_2<String>
}
