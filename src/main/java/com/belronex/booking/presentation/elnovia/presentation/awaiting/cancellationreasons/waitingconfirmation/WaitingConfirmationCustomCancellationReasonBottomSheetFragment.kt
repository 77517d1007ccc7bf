/*
 * Declares the custom cancellation-reason dialog for the waiting-confirmation step. It has no
 * body, so it only chooses which view model class the shared BaseComposeDialogFragment is built
 * with.
 */
package com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation

import app.cancellation.ui.BaseComposeDialogFragment
import app.elnovia.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel

class WaitingConfirmationCustomCancellationReasonBottomSheetFragment : BaseComposeDialogFragment<WaitingConfirmationCustomCancellationReasonViewModel>(
    WaitingConfirmationCustomCancellationReasonViewModel::class.java
)
