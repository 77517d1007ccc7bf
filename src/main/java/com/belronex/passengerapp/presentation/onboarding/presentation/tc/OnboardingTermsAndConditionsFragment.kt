/*
 * Shows the terms-and-conditions onboarding step as a Compose screen over the fragment's view
 * model. The view is built in onCreateView, the view model builds its content once the view
 * exists, and it refreshes on every resume; because onResume follows onViewCreated, buildContent
 * runs before the first refresh when the screen is first shown.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.tc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.mandate.ScreenContent
import app.onboarding.terms.BaseOnboardingFragment
import app.onboarding.terms.OnboardingTermsViewModel
import app.passenger.theme.PassengerAppTheme

/** The onboarding step that asks the user to accept the terms and conditions. */
class OnboardingTermsAndConditionsFragment :
    BaseOnboardingFragment<OnboardingTermsViewModel>(OnboardingTermsViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base registers the loading observer; the Compose view becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    // The screen reads everything from the fragment's view model, so it draws
                    // whatever state the lifecycle calls below set.
                    ScreenContent(viewModel = viewModel)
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
        viewModel.buildContent()
    }
}
