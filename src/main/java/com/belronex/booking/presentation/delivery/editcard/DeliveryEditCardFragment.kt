/*
 * Shows the card-editing screen on PaymentCardSheetViewModel, using the base class's theme style.
 */
package com.belronex.booking.presentation.delivery.editcard

import androidx.navigation.fragment.navArgs
import app.payment2.EditCardNavArgs
import app.payment2.PaymentCardSheetViewModel
import viewmodel2.ViewModelBase

class DeliveryEditCardFragment :
    ViewModelBase<PaymentCardSheetViewModel>(PaymentCardSheetViewModel::class.java) {

    override fun getTheme(): Int {
        return getThemeStyleRes()
    }

    override fun loadData() {
        // When data loads, the payment method id from the navigation arguments is passed to the
        // view model.
        val navArgs: EditCardNavArgs by navArgs()
        viewModel.setPaymentMethodId(navArgs.paymentMethodId)
    }
}
