package app.pairing.finalization

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drivervehicle.DriverVehicleInfo
import app.pairing.DriverStatus
import app.pairing.PairingState
import nt.PaymentMethodItemModel

interface PairingDriverViewModel {
    val pairingCode: MutableLiveData<String>
    val deviceInfo: MutableLiveData<DriverVehicleInfo>
    val driverStatus: MutableLiveData<DriverStatus?>
    val notice: MutableLiveData<PaymentMethodItemModel>
    val driverDetails : MutableLiveData<PairingDriverDetailsViewModel>
    val pairingState: MutableLiveData<PairingState>
    /**
     * The only member typed as LiveData rather than MutableLiveData; its Drawable may be null.
     */
    val driverImage: LiveData<Drawable?>
    /**
     * Null is an allowed value here.
     */
    val errorMessage: MutableLiveData<String?>
    val driverName: MutableLiveData<String>
}
