/*
 * Shows a call alert as a bottom sheet whose whole view is a ComposeView rendering CallAlertScreen
 * against CallViewModel. Once the view exists, the view model is told to show support options.
 * Cancelling the sheet tells it the call ended.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails.call

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.cancel.CallAlertScreen
import app.di.ViewModelBottomSheet
import elnovia.call.CallViewModel

class ElnoViaCallBottomSheetFragment : ViewModelBottomSheet<CallViewModel>(CallViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent { CallAlertScreen(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showSupportOptions()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel fires only when the sheet is cancelled, such as by back press or an outside
        // tap. A plain dismiss does not reach onCallEnded.
        viewModel.onCallEnded()
    }
}
