/*
 * Hosts the Compose rating screen in a bottom sheet bound to a RatingViewModel and drives that
 * view model from the fragment lifecycle. It loads once the view exists, reloads on every resume
 * and calls onStart when the sheet is cancelled.
 */
package rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import app.mandate.RatingScreenContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class RatingBottomSheetFragment<T : RatingViewModel>(
    viewModelClass: Class<T>,
) : ViewModelBottomSheet<T>(viewModelClass) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent { RatingScreenContent(viewModel) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Right after loading, the sheet is forced fully expanded, and the cast assumes the dialog
        // is a BottomSheetDialog.
        viewModel.load()
        ((dialog as BottomSheetDialog).behavior).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
