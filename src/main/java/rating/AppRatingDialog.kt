/*
 * Shows the app-rating prompt as a yes/no dialog and passes each choice to the view model. Each
 * button first runs its synchronous handler, then launches the matching suspend work on the IO
 * dispatcher in the view model's scope. Cancelling runs only onDismissSelected, while every
 * dismissal of the fragment also launches onDismissCoroutine.
 */
package rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.di.BaseViewModelFragment
import app.dialog.ActionDialog
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AppRatingDialog<T : PlayStoreRatingViewModel>(
    viewModelClass: Class<T>,
) : BaseViewModelFragment<T>(viewModelClass) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(viewModel) {
        ActionDialog(
            context,
            title = getString(R.string.appRating_dialog_title_appRating),
            message = getString(R.string.appRating_dialog_text_appRating),
            positiveText = getString(R.string.appRating_dialog_button_yes),
            positiveCallback = {
                onPositiveActionSelected()
                viewModelScope.launch(Dispatchers.IO) { onPositiveCoroutine() }
            },
            negativeText = getString(R.string.appRating_dialog_button_no),
            negativeCallback = {
                onNegativeActionSelected()
                viewModelScope.launch(Dispatchers.IO) { onNegativeCoroutine() }
            },
            cancelCallback = { onDismissSelected() },
        ).dialog ?: run {
            // When ActionDialog yields no dialog, the fragment dismisses itself and returns the
            // base dialog, so onCreateDialog still returns a non-null Dialog.
            dismiss()
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        with(viewModel) { viewModelScope.launch(Dispatchers.IO) { onDismissCoroutine() } }
        super.onDismiss(dialog)
    }
}
