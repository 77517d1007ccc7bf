/*
 * Base fragment that shows AddCardScreen for a CardDetailsViewModel inside a ComposeView and ties
 * the form to the lifecycle. Fields are set up once the view exists. Each resume refreshes the
 * view model and reopens the keyboard for the focused view, and destruction resets the form.
 */
package app.payments.carddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment
import app.mandate.AddCardScreen
import app.net.resource.showKeyboard

abstract class ViewModelFragment<T : CardDetailsViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {

    open fun loadData() = viewModel.setupFields()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view built by the base class is not used, because the ComposeView returned below
        // becomes the fragment's view.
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
