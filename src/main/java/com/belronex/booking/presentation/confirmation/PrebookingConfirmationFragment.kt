/*
 * Shows the prebooking confirmation as a Compose view in place of the default layout. It fetches
 * the prebooking once the view is created and refreshes it on every resume. Cancelling from the
 * screen sends the shared view model to address search.
 */
package com.belronex.booking.presentation.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.booking.callbacks.ViewModelFragment
import app.prebooking.PrebookingConfirmationViewModel
import app.auth.state.BookingContent

class PrebookingConfirmationFragment :
    ViewModelFragment<PrebookingConfirmationViewModel>(PrebookingConfirmationViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The cancel lambda is remembered with this fragment as its key, so recomposition
                // passes the same instance instead of creating a new one each time.
                BookingContent(
                    viewModel = viewModel(),
                    onCancelPrebookingClick = remember(this@PrebookingConfirmationFragment) {
                        { sharedViewModel().openAddressSearch() }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because onResume follows onViewCreated, the first display runs both fetchPreBooking and
        // refresh.
        viewModel().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel().fetchPreBooking()
    }

    /**
     * Opts out of the base class's default layout, since onCreateView returns its own ComposeView.
     */
    override fun useDefaultLayout(): Boolean = false
}
