package paymentmethods

import app.di.BaseViewModelFragment2
import nt.PaymentMethodListViewModel

/** A payment-method list screen in a flow's nav host; a screen with navigation sends back presses to its view model. */
abstract class BasePaymentMethodFragment<T : PaymentMethodListViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    open fun isNavigationEnabled(): Boolean = false

    override fun isBackNavigationEnabled(): Boolean = isNavigationEnabled()
}
