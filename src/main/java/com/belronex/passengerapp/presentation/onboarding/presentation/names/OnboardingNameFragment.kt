/*
 * Shows the name registration step as a Compose screen. onCreateView still calls the base class
 * but returns a ComposeView that draws RegistrationScreen in the app theme with this fragment's
 * view-model. The view-model follows the lifecycle: initialize runs each time a view is created
 * and refresh runs on every resume, so on first display initialize comes before refresh.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.names

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.mandate.RegistrationScreen
import app.onboarding3.OnboardingNameBaseFragment
import app.onboarding3.OnboardingNameViewModel
import app.passenger.theme.PassengerAppTheme

class OnboardingNameFragment : OnboardingNameBaseFragment<OnboardingNameViewModel>(OnboardingNameViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    RegistrationScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun isBackNavigationEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
    }
}
