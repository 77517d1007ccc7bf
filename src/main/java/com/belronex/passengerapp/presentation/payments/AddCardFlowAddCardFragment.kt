package com.belronex.passengerapp.presentation.payments

import app.addcard.ManageMethodsAddCardViewModel
import app.payments.injection.AddCardFlowFragmentBase

/** The add-card form of the add-card flow (AddCardFlowActivity), the same form as the manage-payment-methods flow's. */
class AddCardFlowAddCardFragment :
    AddCardFlowFragmentBase<ManageMethodsAddCardViewModel>(ManageMethodsAddCardViewModel::class.java)
