package app.payment3

import androidx.lifecycle.Observer
import app.net.resource.LiveEvent
import com.belronex.booking.presentation.delivery.payment.DeliveryPaymentMethodListBottomSheetFragment
import creditcard.actions.DismissState

/**
 * The card-actions sheet over the delivery form's payment methods closed after acting on a card
 * (state 0, the sheet's DEFAULT_FLAG): the list loads again.
 */
class DeliveryPaymentMethodListObserver(
    private val fragment: DeliveryPaymentMethodListBottomSheetFragment,
    private val state: Int,
) : Observer<LiveEvent<DismissState>> {
    override fun onChanged(value: LiveEvent<DismissState>) {
        if (state == 0 && value.getContentIfNotHandled() != null) fragment.viewModel.refresh()
    }
}
