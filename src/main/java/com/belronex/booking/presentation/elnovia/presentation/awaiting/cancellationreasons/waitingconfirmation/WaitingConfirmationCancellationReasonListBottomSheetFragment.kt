/*
 * Declares the cancellation-reason list dialog for the waiting-confirmation step. It binds the
 * shared CancellationReasonDialog to WaitingConfirmationCancellationReasonViewModel and inherits
 * everything else.
 */
package com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation

import app.cancellationreason.CancellationReasonDialog
import app.elnovia.waitingconfirmation.WaitingConfirmationCancellationReasonViewModel

class WaitingConfirmationCancellationReasonListBottomSheetFragment : CancellationReasonDialog<WaitingConfirmationCancellationReasonViewModel>(
    WaitingConfirmationCancellationReasonViewModel::class.java
)
