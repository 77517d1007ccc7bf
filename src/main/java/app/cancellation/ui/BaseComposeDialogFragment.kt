/*
 * Builds the sheet's view as a ComposeView that shows CustomCancellationReasonScreen for the
 * sheet's view model. A cancelled dialog is sent to the view model's dismiss.
 */
package app.cancellation.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.cancellation.CustomCancellationReasonViewModel
import app.di.ViewModelBottomSheet

/** The custom cancellation reason's sheet (CustomCancellationReasonScreen), as the reason lists' CancellationReasonDialog. */
abstract class BaseComposeDialogFragment<T : CustomCancellationReasonViewModel>(
    viewModelClass: Class<T>
) : ViewModelBottomSheet<T>(viewModelClass) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CustomCancellationReasonScreen(viewModel)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap still runs requestDismiss, so the dismiss handler runs just
        // as it does after a submit.
        viewModel.requestDismiss()
    }
}
