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
 * Screen contract on top of TabViewModelContract: the states are LiveData, the four form fields
 * are MutableState. The form shows loading, error and content as the third, second and first tab.
 */
interface DeliveryOrderViewModel : TabViewModelContract {
    val errorEvents: MutableState<InputFieldModel>
    val offerState: MutableLiveData<PaymentMethodItemModel?>
    val bookingState: MutableLiveData<ToolbarModel>
    val paymentMethodState: MutableLiveData<DeliveryScheduleModel>
    val deliveryAddressState: MutableLiveData<PrimaryButtonModel?>
    val validationEvents: MutableState<InputFieldModel>
    val dismissEvents: MutableState<InputFieldModel>
    val navigationEvents: MutableState<InputFieldModel>

    val loadingState: MutableLiveData<Boolean> get() = getThirdTabSelected()
    val errorState: MutableLiveData<Boolean> get() = getSecondTabSelected()
    val contentState: MutableLiveData<Boolean> get() = getFirstTabSelected()
}
