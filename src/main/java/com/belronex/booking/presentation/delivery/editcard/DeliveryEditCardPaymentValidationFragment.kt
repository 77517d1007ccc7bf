/*
 * Shows the payment-validation screen on PaymentCardViewModel, using the base class's theme style.
 */
package com.belronex.booking.presentation.delivery.editcard

import androidx.navigation.fragment.navArgs
import app.payment2.PaymentCardViewModel
import app.payment2.PaymentValidationNavArgs
import viewmodel2.ViewModelBase

class DeliveryEditCardPaymentValidationFragment :
    ViewModelBase<PaymentCardViewModel>(PaymentCardViewModel::class.java) {
    override fun getTheme(): Int {
        return getThemeStyleRes()
    }

    override fun loadData() {
        // When data loads, the payment method id from the navigation arguments is passed to the
        // view model.
        val navArgs: PaymentValidationNavArgs by navArgs()
        viewModel.setPaymentMethodId(navArgs.paymentMethodId)
    }
}
