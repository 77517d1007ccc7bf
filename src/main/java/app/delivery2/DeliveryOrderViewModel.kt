package app.delivery2

import androidx.lifecycle.MutableLiveData
import app.payment.TabViewModelContract
import nt.PaymentMethodItemModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import androidx.compose.runtime.MutableState
import model.DeliveryScheduleModel

/**
 * Screen contract on top of TabViewModelContract: getters named State return MutableLiveData, getters named
 * Events return MutableState.
 */
interface DeliveryOrderViewModel : TabViewModelContract {
    fun getErrorEvents(): MutableState<InputFieldModel>
    fun getOfferState(): MutableLiveData<PaymentMethodItemModel>
    fun getBookingState(): MutableLiveData<ToolbarModel>
    fun getPaymentMethodState(): MutableLiveData<PrimaryButtonModel>
    fun getDeliveryAddressState(): MutableLiveData<DeliveryScheduleModel>
    fun getValidationEvents(): MutableState<InputFieldModel>
    fun getDismissEvents(): MutableState<InputFieldModel>
    fun getNavigationEvents(): MutableState<InputFieldModel>

}
