/*
 * Shows the payment-authorization confirmation screen inside a data-bound layout whose ComposeView
 * receives a prebuilt content lambda from PaymentAuthorizationComposableSingletons. All setup
 * happens in one apply block during onCreateView: the lifecycle owner, the tracker start, the view
 * model's onViewReady and then the content. The screen is not dismissible and defines no pause or
 * resume handling.
 */
package com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.bindings.ComposeViewBaseBinding
import app.booking.callbacks.ViewModelFragment
import app.elnovia.paymentauthconfirmation.PaymentAuthorizationComposableSingletons
import app.elnovia.paymentauthconfirmation.PaymentAuthorizationConfirmationViewModel
import com.vip.taxi.booking.R

class PaymentAuthorizationConfirmationFragment : ViewModelFragment<PaymentAuthorizationConfirmationViewModel>(
    PaymentAuthorizationConfirmationViewModel::class.java
) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return DataBindingUtil.inflate<ComposeViewBaseBinding>(inflater, R.layout.fragment_payment_authorization_confirmation, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            tracker.start()
            // onViewReady is called before the content is set, so the view model hears that the
            // view is ready before the first composition.
            viewModel.onViewReady()
            composeView.setContent(PaymentAuthorizationComposableSingletons.contentLambda)
        }.root
    }

    override fun isDismissible() = false

}
