/*
 * Ties the prebooking edit fragment base class to HistoryEditPrebookingViewModel and starts
 * loading once the view exists.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import android.os.Bundle
import android.view.View
import app.history.prebooking.HistoryEditPrebookingViewModel
import app.history.prebooking.HiltPrebookingFragment

class HistoryEditPrebookingFragment :
    HiltPrebookingFragment<HistoryEditPrebookingViewModel>(HistoryEditPrebookingViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, so the view model is in place before load is called.
        super.onViewCreated(view, savedInstanceState)

        // Called on each view creation, so returning from the back stack loads again.
        viewModel.load()
    }
}
