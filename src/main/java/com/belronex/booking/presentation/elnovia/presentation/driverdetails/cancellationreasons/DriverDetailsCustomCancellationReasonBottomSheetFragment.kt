/*
 * Declares the custom cancellation-reason dialog for the driver-details step. It supplies only its
 * view model class to BaseComposeDialogFragment.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons

import app.cancellation.ui.BaseComposeDialogFragment
import app.elnovia.driverdetails.cancellation.DriverDetailsCustomCancellationReasonViewModel

class DriverDetailsCustomCancellationReasonBottomSheetFragment : BaseComposeDialogFragment<DriverDetailsCustomCancellationReasonViewModel>(
    DriverDetailsCustomCancellationReasonViewModel::class.java
)
