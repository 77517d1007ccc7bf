package com.belronex.booking.presentation.pairing.finalization.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet.PaymentMethodListScreen
import app.payment.viewmodel.PaymentCardViewModel
import paymentmethods.BasePaymentMethodFragment

/**
 * The pairing finalization's payment-method list: the user's methods with the draft's one marked;
 * a picked method becomes the draft's, the finalization's payment row loads it again and the list
 * closes. Back closes it as the system's back does (its toolbar arrow closes it too).
 */
class PairingFinalizationPaymentMethodListBottomSheetFragment :
    BasePaymentMethodFragment<PaymentCardViewModel>(PaymentCardViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { PaymentMethodListScreen(viewModel) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
