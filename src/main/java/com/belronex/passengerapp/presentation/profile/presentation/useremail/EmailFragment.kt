/*
 * Shows the user's email as a Compose screen backed by its view model. `onCreateView` calls `load`
 * before rendering, and `onResume` calls `refresh`. The first display therefore runs both, one
 * after the other.
 */
package com.belronex.passengerapp.presentation.profile.presentation.useremail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import email.BaseEmailFragment
import app.email2.EmailScreen
import app.email2.EmailViewModel

class EmailFragment :
    BaseEmailFragment<EmailViewModel>(EmailViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, so recreating the view after back navigation loads again.
        viewModel.load()
        return ComposeView(requireContext()).apply {
            setContent {
                EmailScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
