package app.delivery2

import androidx.lifecycle.i0_2
import app.payment.TabViewModelContract
import nt.PaymentMethodItemModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import l0.q0_2
import model.DeliveryScheduleModel

/**
 * Screen contract on top of TabViewModelContract: getters named State return i0_2, getters named
 * Events return q0_2.
 */
interface DeliveryOrderViewModel : TabViewModelContract {
    fun getErrorEvents(): q0_2<InputFieldModel>
    fun getOfferState(): i0_2<PaymentMethodItemModel>
    fun getBookingState(): i0_2<ToolbarModel>
    fun getPaymentMethodState(): i0_2<PrimaryButtonModel>
    fun getDeliveryAddressState(): i0_2<DeliveryScheduleModel>
    fun getValidationEvents(): q0_2<InputFieldModel>
    fun getDismissEvents(): q0_2<InputFieldModel>
    fun getNavigationEvents(): q0_2<InputFieldModel>

}
