/*
 * Shows the user's payment methods as a Compose screen inside a fragment. It also watches a
 * credit-card actions view model that lives in the host activity's store, so other screens of that
 * activity can share it. The credit-card view state is observed before the base view is created.
 * The list view model is checked for null once the view exists and is refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.payments.presentation.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import app.bottomsheet.PaymentMethodListScreen
import app.di.ViewModelFactory
import paymentmethods.BasePaymentMethodFragment
import paymentmethods.UserPaymentMethodListViewModel
import paymentmethods.ViewStateObserver
import creditcard.actions.CreditCardActionsViewModel
import java.util.Objects

class UserPaymentMethodListFragment :
    BasePaymentMethodFragment<UserPaymentMethodListViewModel>(UserPaymentMethodListViewModel::class.java) {

    override fun isNavigationEnabled(): Boolean = true

    /**
     * Must be assigned before `onCreateView` first reads `creditCardActionsViewModel`; otherwise
     * the lazy factory lambda throws an uninitialized-property exception.
     */
    lateinit var creditCardActionsViewModelFactory: ViewModelFactory<CreditCardActionsViewModel>

    // Shared with the hosting activity's view model store
    private val creditCardActionsViewModel: CreditCardActionsViewModel by createViewModelLazy(
        CreditCardActionsViewModel::class,
        ViewModelStoreProvider(this),
    ) { creditCardActionsViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This first read creates the shared view model, or reuses it from the activity store.
        // Tying the observer to `viewLifecycleOwner` stops delivery when the view is destroyed.
        creditCardActionsViewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PaymentMethodListScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with a `NullPointerException` if the base class left `viewModel` null.
        Objects.requireNonNull(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the first creation, so the list is
        // reloaded each time.
        viewModel.refresh()
    }
}
