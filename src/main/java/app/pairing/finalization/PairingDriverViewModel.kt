package app.pairing.finalization

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drivervehicle.DriverVehicleInfo
import app.pairing.DriverStatus
import app.state.PairingState
import nt.PaymentMethodItemModel

interface PairingDriverViewModel {
    fun getPairingCode(): MutableLiveData<String>
    fun getDeviceInfo(): MutableLiveData<DriverVehicleInfo>
    fun getDriverStatus(): MutableLiveData<DriverStatus>
    fun getNotice(): MutableLiveData<PaymentMethodItemModel>
    fun getDriverDetails(): MutableLiveData<PairingDriverDetailsViewModel>
    fun getPairingState(): MutableLiveData<PairingState>
    /**
     * The only member typed as LiveData rather than MutableLiveData; its Drawable may be null.
     */
    fun getDriverImage(): LiveData<Drawable?>
    /**
     * Null is an allowed value here (posted through postValue).
     */
    fun getErrorMessage(): MutableLiveData<String>
    fun getDriverName(): MutableLiveData<String>
}
