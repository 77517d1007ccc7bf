/*
 * Shows the same AddCardScreen card form in a ComposeView, built on BaseViewModelFragment2 and
 * reporting isFavouriteEditor as true. Fields are set up after the view is created. Each resume
 * refreshes the view model and reshows the keyboard for the focused view, and destruction resets
 * the form.
 */
package app.payments.carddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.mandate.AddCardScreen
import app.net.resource.showKeyboard

abstract class ViewModelScreenFragment<T : CardDetailsViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    override fun isFavouriteEditor() = true

    open fun loadData() = viewModel.setupFields()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's view is not used, because the ComposeView returned below becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                AddCardScreen(viewModel)
            }
        }
    }

    override fun onDestroy() {
        viewModel.resetForm()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        activity?.currentFocus?.let { showKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

}
