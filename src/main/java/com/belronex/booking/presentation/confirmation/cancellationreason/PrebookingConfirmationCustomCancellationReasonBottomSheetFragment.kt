/*
 * Fragment that plugs the custom cancellation reason view model into the base Compose dialog
 * fragment and adds no behaviour of its own.
 */
package com.belronex.booking.presentation.confirmation.cancellationreason

import app.cancellation.ui.BaseComposeDialogFragment
import id.CustomCancellationReasonViewModel

class PrebookingConfirmationCustomCancellationReasonBottomSheetFragment :
    BaseComposeDialogFragment<CustomCancellationReasonViewModel>(
        CustomCancellationReasonViewModel::class.java
    )
