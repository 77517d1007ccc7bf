package com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons

import app.cancellation.AssigningDriverCustomCancellationReasonViewModel
import app.cancellation.ui.BaseComposeDialogFragment

/** Binds BaseComposeDialogFragment to AssigningDriverCustomCancellationReasonViewModel, as the other ride steps' custom reasons do. */
class AssigningDriverCustomCancellationReasonBottomSheetFragment :
    BaseComposeDialogFragment<AssigningDriverCustomCancellationReasonViewModel>(AssigningDriverCustomCancellationReasonViewModel::class.java)
