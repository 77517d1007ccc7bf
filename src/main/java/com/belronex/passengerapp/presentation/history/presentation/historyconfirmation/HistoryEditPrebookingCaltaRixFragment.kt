package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import app.history.prebooking.HiltPrebookingCaltaRixFragment
import app.history.prebooking.PrebookingEditViewModel

/**
 * Binds HiltPrebookingCaltaRixFragment to PrebookingEditViewModel.
 */
class HistoryEditPrebookingCaltaRixFragment :
    HiltPrebookingCaltaRixFragment<PrebookingEditViewModel>(PrebookingEditViewModel::class.java)
