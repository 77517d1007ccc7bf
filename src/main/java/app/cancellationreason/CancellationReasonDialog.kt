/*
 * Shows a cancellation-reason view model in a bottom sheet whose content is a Compose screen. The
 * sheet drives the view model from its lifecycle: it loads once the view exists, refreshes on each
 * resume, and hands a user cancel to the view model's dismissal.
 */
package app.cancellationreason

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui2.EditPrebookingScreen
import app.di.ViewModelBottomSheet

abstract class CancellationReasonDialog<T: CancellationReasonListViewModel>(
    viewModelClass: Class<T>): ViewModelBottomSheet<T>(viewModelClass) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            EditPrebookingScreen(viewModel = viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view, while the refresh in onResume runs again each time the sheet
        // returns to the foreground.
        viewModel.load()
    }
}
