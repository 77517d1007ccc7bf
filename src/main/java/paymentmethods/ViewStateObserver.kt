package paymentmethods

import androidx.lifecycle.Observer
import app.net.resource.LiveEvent
import creditcard.actions.DismissState

/**
 * The card-actions sheet of a payment-method list closed after acting on a card (state 0: the
 * sheet's dismiss): the list loads again.
 */
class ViewStateObserver(
    private val fragment: BasePaymentMethodFragment<*>,
    private val state: Int,
) : Observer<LiveEvent<DismissState>> {
    override fun onChanged(value: LiveEvent<DismissState>) {
        if (state == 0 && value.getContentIfNotHandled() != null) fragment.viewModel.refresh()
    }
}
