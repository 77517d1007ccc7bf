/*
 * Shows the payment method list as a Compose screen bound to a view model of type T, themed by
 * getThemeStyleRes. Cancelling forwards to the view model's onDismiss, and every resume calls
 * refresh, so the list is fetched again whenever the screen returns.
 */
package nt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet.PaymentMethodListScreen
import app.di.BaseViewModelFragment

abstract class PaymentMethodListFragment<T : PaymentMethodListViewModel>(viewModelClass: Class<T>) : BaseViewModelFragment<T>(viewModelClass) {

    override fun getTheme() = getThemeStyleRes()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is discarded; the ComposeView below is the only view this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PaymentMethodListScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
