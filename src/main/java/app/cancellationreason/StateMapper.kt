package app.cancellationreason

import app.payment.getStringFromApplication
import app.selection.SelectableItem
import app.toolbar.PrimaryButtonModel
import booking.cancellation.CancellationReasonType
import com.vip.taxi.R

/**
 * The reason list's submit button, rebuilt with each posted list: it submits the reason chosen
 * then (SubmitCancellationAction; with none chosen it only closes the list).
 */
class StateMapper(private val viewModel: CancellationReasonListViewModel) :
    (List<SelectableItem<CancellationReasonType>>) -> PrimaryButtonModel {
    override fun invoke(items: List<SelectableItem<CancellationReasonType>>): PrimaryButtonModel {
        val submit = SubmitCancellationAction(viewModel)
        return PrimaryButtonModel(title = viewModel.getStringFromApplication(R.string.generic_menu_submit)) { submit() }
    }
}
