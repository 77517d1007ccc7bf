/*
 * Shows the communication-language setting as a Compose screen. On each view creation it first
 * calls `onRequestSaveCommunicationLanguage` on the view model, after the base view is set up, and
 * then renders the screen with that view model. Every resume triggers a refresh.
 */
package com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import communicationlanguage.BaseCommunicationLanguageFragment
import app.profile.language.CommunicationLanguageScreen
import app.profile.language.UserCommunicationLanguageViewModel
import app.profile.language.onRequestSaveCommunicationLanguage

class UserCommunicationLanguageFragment :
    BaseCommunicationLanguageFragment<UserCommunicationLanguageViewModel>(UserCommunicationLanguageViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Called on every view creation, including after returning from the back stack, before the
        // Compose content is set.
        viewModel.onRequestSaveCommunicationLanguage()
        return ComposeView(requireContext()).apply {
            setContent {
                CommunicationLanguageScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after the first creation, so a newly shown screen both runs the call
        // above and refreshes.
        viewModel.refresh()
    }
}
