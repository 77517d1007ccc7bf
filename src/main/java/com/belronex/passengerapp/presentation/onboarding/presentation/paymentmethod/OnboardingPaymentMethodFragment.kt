/*
 * Draws the onboarding payment method step with PaymentMethodsScreen inside PassengerAppTheme.
 * setup runs once per created view and refresh on every resume, so on first show setup comes
 * before refresh.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.mandate.PaymentMethodsScreen
import app.onboarding.paymentmethod.OnboardingPaymentMethodBaseFragment
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.passenger.theme.PassengerAppTheme

/** The onboarding step that picks the default payment method (or adds a card). */
class OnboardingPaymentMethodFragment :
    OnboardingPaymentMethodBaseFragment<OnboardingPaymentMethodViewModel>(OnboardingPaymentMethodViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme wraps the screen so its composables read PassengerAppTheme's values.
                PassengerAppTheme {
                    PaymentMethodsScreen(viewModel = viewModel)
                }
            }
        }
    }

    /**
     * Returning true turns on the base's back navigation for this step.
     */
    override fun isBackNavigationEnabled(): Boolean = true

    /** Also on return from adding a card: a saved method moves the flow on. */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup runs before the first onResume, so on first show refresh finds the view model
        // already set up.
        viewModel.setup()
    }
}
