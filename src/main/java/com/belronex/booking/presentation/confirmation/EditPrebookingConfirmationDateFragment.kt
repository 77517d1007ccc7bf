/*
 * Declares a Compose dialog fragment whose only job is to hand the prebooking date-time picker
 * view model class to its base.
 */
package com.belronex.booking.presentation.confirmation

import app.booking.date.ViewModelComposeDialogFragment
import app.prebooking.PreBookDateTimePickerViewModel

class EditPrebookingConfirmationDateFragment : ViewModelComposeDialogFragment<PreBookDateTimePickerViewModel>(
    PreBookDateTimePickerViewModel::class.java
)
