/*
 * Bottom-sheet base that shows its DialogViewModel through a Compose NotesScreen. onCreateView
 * returns a ComposeView in place of the superclass view, onViewCreated asks the view model to post
 * its content, and cancelling the sheet calls the view model's onDismiss.
 */
package app.dialog3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import app.ui2.NotesScreen

abstract class BaseViewModelDialog<T : DialogViewModel>(
    viewModelType: Class<T>
) : ViewModelBottomSheet<T>(viewModelType) {

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateState posts values, so NotesScreen, already set as content in onCreateView,
        // receives the title, header, body and button afterwards.
        viewModel.updateState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored; only the ComposeView below is returned as the sheet's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            NotesScreen(viewModel)
        }
        return composeView
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as back or a tap outside, goes to the same onDismiss callback that the OK
        // button uses.
        viewModel.onDismiss()
    }

}
