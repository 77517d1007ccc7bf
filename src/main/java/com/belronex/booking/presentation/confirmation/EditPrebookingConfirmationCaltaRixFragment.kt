/*
 * Declares a dialog fragment that binds the CaltaRix dialog base to the prebooking view model
 * type.
 */
package com.belronex.booking.presentation.confirmation

import caltarix.CaltaRixDialogFragment
import app.prebooking.PrebookingCaltaRixViewModel as PreBookingViewModel

class EditPrebookingConfirmationCaltaRixFragment :
    CaltaRixDialogFragment<PreBookingViewModel>(PreBookingViewModel::class.java)
