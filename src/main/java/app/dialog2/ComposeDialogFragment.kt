/*
 * Shows a dialog view model's items in a bottom sheet drawn with Compose. The view is a
 * ComposeView that renders DialogContent. The items are published once the view exists, and
 * cancelling the sheet calls the view model's onDismiss callback.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import java.util.Objects

abstract class ComposeDialogFragment<T : DialogViewModel>(
    viewModelClass: Class<T>,
) : ViewModelBottomSheet<T>(viewModelClass) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData keeps the posted list, so content that is composed later still receives it.
        viewModel.publishItems()
    }

    override fun onResume() {
        super.onResume()

        Objects.requireNonNull(viewModel)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        viewModel.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                DialogContent(viewModel = viewModel)
            }
        }
    }
}
