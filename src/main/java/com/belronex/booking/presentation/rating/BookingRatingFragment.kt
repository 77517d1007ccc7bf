package com.belronex.booking.presentation.rating

import android.os.Bundle
import android.view.View
import app.rating.BookingRatingFragmentArgs
import app.rating.BookingRatingViewModel
import rating.RatingBottomSheetFragment

/**
 * The rating of a past ride (bookingId, looked up in the ride history), on the rating sheet
 * (RatingScreenContent).
 */
internal class BookingRatingFragment : RatingBottomSheetFragment<BookingRatingViewModel>(BookingRatingViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The booking is known before the sheet loads it.
        viewModel.bookingId = BookingRatingFragmentArgs.fromBundle(requireArguments()).bookingId
        super.onViewCreated(view, savedInstanceState)
    }
}
