package com.belronex.passengerapp.presentation.payments

import app.payments.injection.ManageMethodsEditCardFragmentBase
import com.belronex.core.domain.model.DomainNavigationParams
import viewmodel2.ManageMethodsEditCardViewModel

/** The edit-card form in the manage-payment-methods flow (its nav graph's card_details), for the card its params name. */
class ManagePaymentMethodsFlowEditCardFragment :
    ManageMethodsEditCardFragmentBase<ManageMethodsEditCardViewModel>(ManageMethodsEditCardViewModel::class.java) {

    override fun loadData() {
        val args = requireArguments().apply { classLoader = DomainNavigationParams::class.java.classLoader }
        viewModel.setPaymentMethodId((args.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS") as DomainNavigationParams.EditCard).id)
    }
}
