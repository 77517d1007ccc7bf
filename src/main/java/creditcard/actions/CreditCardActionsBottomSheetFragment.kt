package creditcard.actions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import app.dialog2.ComposeDialogFragment

/**
 * The card-actions sheet (edit, delete) of a payment-method list. Uses the activity store, so it
 * shares its view model with the list, which reloads once the sheet acted on the card.
 */
class CreditCardActionsBottomSheetFragment :
    ComposeDialogFragment<CreditCardActionsViewModel>(CreditCardActionsViewModel::class.java) {

    override val store: ViewModelStore get() = requireActivity().viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super, which publishes the items for this card.
        viewModel.setCard(CreditCardActionsArgs.fromBundle(requireArguments()).card)
        super.onViewCreated(view, savedInstanceState)
    }
}
