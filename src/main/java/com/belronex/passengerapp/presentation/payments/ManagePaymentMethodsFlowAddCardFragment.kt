package com.belronex.passengerapp.presentation.payments

import app.addcard.ManageMethodsAddCardViewModel
import app.payments.injection.ManageMethodsAddCardFragmentBase

/** The add-card form in the manage-payment-methods flow (its nav graph's nav_edit). */
class ManagePaymentMethodsFlowAddCardFragment :
    ManageMethodsAddCardFragmentBase<ManageMethodsAddCardViewModel>(ManageMethodsAddCardViewModel::class.java)
