/*
 * Shows the ride history tabs in Compose through HistoryScreen, drawn from HistoryViewModel.
 */
package com.belronex.passengerapp.presentation.history.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.history3.HistoryViewModel
import app.ui.status.HistoryScreen

/** The history's first screen: the upcoming, active and past rides' tabs (HistoryScreen). */
class HistoryListFragment : BaseViewModelFragment2<HistoryViewModel>(HistoryViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This ComposeView, not the base's returned view, becomes the fragment's root.
        return ComposeView(requireContext()).apply { setContent { HistoryScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the fragment rebuilds its view on return
        // from the back stack, not only on first open.
        viewModel.initialize()
    }
}
