package com.belronex.booking.presentation.offer.payment

import app.di.BaseViewModelFragment
import viewmodel.OfferViewModel

/** The pair-pay offer screen's payment-method list sheet. */
class OfferPaymentMethodListBottomSheetFragment :
    BaseViewModelFragment<OfferViewModel>(OfferViewModel::class.java)
