package com.belronex.passengerapp.presentation.payments

import app.payments.injection.EditCardFlowFragmentBase
import com.belronex.core.domain.model.DomainNavigationParams
import viewmodel2.ManageMethodsEditCardViewModel

/**
 * The edit-card form of the edit-card flow (EditCardFlowActivity), the same form as the
 * manage-payment-methods flow's, for the card the flow's intent names (EXTRA_NAVIGATION_PARAMS).
 */
class EditCardFlowEditCardFragment :
    EditCardFlowFragmentBase<ManageMethodsEditCardViewModel>(ManageMethodsEditCardViewModel::class.java) {

    override fun loadData() {
        val extras = requireActivity().intent.extras!!.apply { classLoader = DomainNavigationParams::class.java.classLoader }
        viewModel.setPaymentMethodId((extras.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS") as DomainNavigationParams.EditCard).id)
    }
}
