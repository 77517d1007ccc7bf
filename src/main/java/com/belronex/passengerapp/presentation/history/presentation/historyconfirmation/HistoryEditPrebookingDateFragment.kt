/*
 * Ties the prebooking date fragment base class to PreBookDateTimePickerViewModel, passing its
 * class so the base can obtain it.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import app.history.prebooking.HiltPrebookingDateFragment
import app.prebooking.PreBookDateTimePickerViewModel

class HistoryEditPrebookingDateFragment :
    HiltPrebookingDateFragment<PreBookDateTimePickerViewModel>(PreBookDateTimePickerViewModel::class.java)
