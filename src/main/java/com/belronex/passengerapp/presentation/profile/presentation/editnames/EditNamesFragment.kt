/*
 * Hosts the edit-names Compose screen: the view model loads the names while the view is being
 * created and refreshes them on each resume.
 */
package com.belronex.passengerapp.presentation.profile.presentation.editnames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.profile.editnames.EditNamesScreen
import app.profile.editnames.EditNamesViewModel

/** The profile's names screen: loads the names, saves them when valid. */
class EditNamesFragment : BaseViewModelFragment2<EditNamesViewModel>(EditNamesViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs before the Compose view exists; the refresh in onResume then runs after it on the
        // first show and again on every return.
        viewModel.load()
        return ComposeView(requireContext()).apply { setContent { EditNamesScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
