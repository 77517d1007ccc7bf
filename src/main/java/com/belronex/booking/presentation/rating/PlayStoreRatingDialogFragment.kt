package com.belronex.booking.presentation.rating

import androidx.lifecycle.ViewModelStore
import app.rating.FeedbackViewModel
import rating.AppRatingDialog

/**
 * The store-rating prompt (nav_graph_booking_action_play_store_rating_dialog_fragment): yes opens
 * the app's store page, no or a dismissal only records the answer. Its view model lives in the
 * activity's store, so the answer's work finishes after the dialog is gone.
 */
internal class PlayStoreRatingDialogFragment : AppRatingDialog<FeedbackViewModel>(FeedbackViewModel::class.java) {
    override fun obtainViewModelStore(): ViewModelStore = requireActivity().viewModelStore
}
