/*
 * Draws the push notification prompt in Compose with PushPermissionPrompt, backed by
 * NotificationPermissionViewModel. It is refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.mandate.PushPermissionPrompt
import app.notification.NotificationPermissionViewModel

/**
 * The last onboarding step: the prompt for push notifications. Its view-model factory comes from the
 * host activity (OnboardingActivity.injectFragment).
 */
class OnboardingNotificationPermissionFragment :
    BaseViewModelFragment2<NotificationPermissionViewModel>(NotificationPermissionViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is dropped, and this ComposeView becomes the fragment's root.
        return ComposeView(requireContext()).apply {
            setContent {
                PushPermissionPrompt(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so whatever refresh re-reads is read again whenever the user comes
        // back to this screen from elsewhere.
        viewModel.refresh()
    }
}
