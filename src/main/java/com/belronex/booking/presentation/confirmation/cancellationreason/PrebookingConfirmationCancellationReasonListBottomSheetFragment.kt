/*
 * Fragment that plugs the cancellation reason list view model into the cancellation reason dialog
 * base and adds no behaviour of its own.
 */
package com.belronex.booking.presentation.confirmation.cancellationreason

import app.cancellationreason.CancellationReasonDialog
import id.CancellationReasonListViewModel

class PrebookingConfirmationCancellationReasonListBottomSheetFragment :
    CancellationReasonDialog<CancellationReasonListViewModel>(
        CancellationReasonListViewModel::class.java
    )
