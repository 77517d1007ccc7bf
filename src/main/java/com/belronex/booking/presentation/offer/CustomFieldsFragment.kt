/*
 * Shows the account's custom booking fields through ListingScreen in a ComposeView.
 * loadCustomFields fetches them when each view is created, and the view model refreshes on every
 * resume, so the first display runs both in that order.
 */
package com.belronex.booking.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.callbacks.ViewModelFragment
import app.booking.ui.ListingScreen
import customfields.CustomFieldsViewModel

/** The custom booking fields the account asks for (ListingScreen), opened by book now while they are missing. */
internal class CustomFieldsFragment : ViewModelFragment<CustomFieldsViewModel>(CustomFieldsViewModel::class.java) {

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { ListingScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This repeats whenever the view is recreated, for example on a return from the back
        // stack.
        viewModel.loadCustomFields()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
