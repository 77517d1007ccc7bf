package app.booking.date

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui2.PreBookScreen
import app.di.ViewModelBottomSheet

abstract class ViewModelComposeDialogFragment<T: DateViewModel> : ViewModelBottomSheet<T> {

    constructor(viewModelClass: Class<T>): super(viewModelClass)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The fetch runs only while this view model has not fetched yet, so a recreated sheet
        // keeps any date already picked, and a restored process (a new view model) fetches again.
        if (viewModel.dateFetchSuccess.value == null) {
            viewModel.fetchDate()
        }

        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            PreBookScreen(viewModel)
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Only cancellation, such as back press or an outside tap, reaches this; a plain dismiss()
     * does not.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }
}
