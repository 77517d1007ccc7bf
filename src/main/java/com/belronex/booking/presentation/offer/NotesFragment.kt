/*
 * Edits the driver note through NotesScreen in a ComposeView. NotesViewModel loads when each view
 * is created and refreshes on every resume, so the first display calls load and then refresh.
 */
package com.belronex.booking.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.callbacks.ViewModelFragment
import app.booking.ui.NotesScreen
import app.notes.NotesViewModel

/** The offer sheet's note to the driver (NotesScreen), kept on the booking being made. */
class NotesFragment : ViewModelFragment<NotesViewModel>(NotesViewModel::class.java) {

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // super.onCreateView runs first, but its return value is discarded and the ComposeView
        // becomes the fragment's view.
        return ComposeView(requireContext()).apply { setContent { NotesScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
