package com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons

import app.cancellation.CancellationReasonsViewModel
import app.cancellationreason.CancellationReasonDialog

/** Binds CancellationReasonDialog to CancellationReasonsViewModel, as the other ride steps' reason lists do. */
class AssigningDriverCancellationReasonListBottomSheetFragment :
    CancellationReasonDialog<CancellationReasonsViewModel>(CancellationReasonsViewModel::class.java)
