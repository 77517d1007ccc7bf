/*
 * Declares the cancellation-reason list dialog for the driver-details step. It binds the shared
 * CancellationReasonDialog to DriverDetailsCancellationReasonViewModel.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons

import app.cancellationreason.CancellationReasonDialog
import app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonViewModel

class DriverDetailsCancellationReasonListBottomSheetFragment :
    CancellationReasonDialog<DriverDetailsCancellationReasonViewModel>(DriverDetailsCancellationReasonViewModel::class.java)
