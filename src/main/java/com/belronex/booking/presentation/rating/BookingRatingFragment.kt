package com.belronex.booking.presentation.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import app.rating.BookingRatingFragmentArgs
import app.rating.BookingRatingViewModel

/**
 * The rating of a past ride (bookingId, looked up in the ride history), on RideRatingContent.
 */
internal class BookingRatingFragment : ViewModelBottomSheet<BookingRatingViewModel>(BookingRatingViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded; the Compose view below becomes this sheet's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { RideRatingContent(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bookingId = BookingRatingFragmentArgs.fromBundle(requireArguments()).bookingId
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }
}
