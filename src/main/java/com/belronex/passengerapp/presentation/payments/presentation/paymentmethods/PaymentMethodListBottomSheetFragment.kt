package com.belronex.passengerapp.presentation.payments.presentation.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet.PaymentMethodListScreen
import app.payment.viewmodel.PaymentCardViewModel
import paymentmethods.BasePaymentMethodFragment

/**
 * The offer sheet's payment-method list (PaymentSelectorTask's booking case): the user's methods
 * with the draft's one marked; a picked method becomes the draft's, the sheet's payment row loads it
 * again and the list closes.
 */
class PaymentMethodListBottomSheetFragment :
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
