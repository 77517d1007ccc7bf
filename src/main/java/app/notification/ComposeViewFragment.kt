/*
 * A fragment base whose view is a ComposeView showing PushPermissionPrompt for the view model, and
 * which calls refresh on every resume.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment
import app.mandate.PushPermissionPrompt

/**
 * A dialog showing the push-notification permission prompt for its view model, as
 * OnboardingNotificationPermissionFragment does on its onboarding step.
 */
abstract class ComposeViewFragment<T : NotificationPermissionViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any view the base class returns is dropped; the ComposeView below is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // The prompt takes the fragment's view model, so the prompt's Allow and Later
                // actions run that view model's handlers.
                PushPermissionPrompt(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // In NotificationPermissionViewModel, refresh logs the viewed event, so each return to
        // this screen logs it again.
        viewModel.refresh()
    }
}
