package app.payment.cardsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import app.dialog2.ComposeDialogFragment
import elnovia.coordinator.ElnoViaFlowCoordinator

/**
 * The card-actions sheet (edit, delete) of the delivery order's payment-method list
 * (DeliveryPaymentMethodsCreditCardActionsArgs). Uses the activity store, so it shares its view
 * model with the list, which loads again once a card is deleted (DeliveryPaymentMethodListObserver).
 */
class DeliveryCreditCardActionsBottomSheetFragment :
    ComposeDialogFragment<ElnoViaFlowCoordinator>(ElnoViaFlowCoordinator::class.java) {

    override val store: ViewModelStore get() = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super, which publishes the items for this card.
        viewModel.setCard(DeliveryCreditCardActionsBottomSheetFragmentArgs.fromBundle(requireArguments()).card)
        super.onViewCreated(view, savedInstanceState)
    }
}
