/*
 * Shows a payment method list for PaymentViewModel and supplies the activity's ViewModelStore to
 * the base class. It also listens to the activity-scoped ElnoViaFlowCoordinator's payment method
 * data and passes each update to DeliveryPaymentMethodListObserver with DEFAULT_FLAG.
 */
package com.belronex.booking.presentation.delivery.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import nt.PaymentMethodListFragment
import app.payment3.DeliveryPaymentMethodListObserver
import app.payment3.PaymentViewModel
import javax.inject.Inject
import elnovia.coordinator.ElnoViaFlowCoordinator

class DeliveryPaymentMethodListBottomSheetFragment :
    PaymentMethodListFragment<PaymentViewModel>(PaymentViewModel::class.java) {

    @Inject
    lateinit var creditCardActionsViewModelFactory: ViewModelFactory<ElnoViaFlowCoordinator>

    /**
     * Built by the injected factory on first access, so injection must finish before onCreateView
     * runs, or the lateinit factory throws.
     */
    private val paymentActionsViewModel: ElnoViaFlowCoordinator by activityViewModels {
        creditCardActionsViewModelFactory
    }

    /**
     * Returns the activity's store, so view models from it can outlive this sheet.
     */
    override fun obtainViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered with viewLifecycleOwner, so observation ends with the view and restarts if
        // the view is recreated.
        paymentActionsViewModel.paymentMethodLiveData.observe(
            viewLifecycleOwner,
            DeliveryPaymentMethodListObserver(
                this@DeliveryPaymentMethodListBottomSheetFragment,
                DEFAULT_FLAG
            )
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
