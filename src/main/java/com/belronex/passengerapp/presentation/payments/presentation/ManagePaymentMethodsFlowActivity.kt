/*
 * Hosts the payment-methods management flow in a navigation host, following the same order as the
 * add-card activity. It inflates the layout, binds the lifecycle owner and view model, sets the
 * content and then starts the view model. Results reaching the activity are handed to the first
 * child fragment of the nav host. That is where a fragment inside the flow receives results from
 * activities started in it.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import flowactivity.BaseManagePaymentMethodsActivity
import app.payments.injection.ManagePaymentMethodsViewModel
import app.ui.binding.ManagePaymentMethodsFlowBinding
import com.vip.taxi.R

class ManagePaymentMethodsFlowActivity :
    BaseManagePaymentMethodsActivity<ManagePaymentMethodsViewModel>(ManagePaymentMethodsViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ManagePaymentMethodsFlowBinding>(
            layoutInflater,
            R.layout.activity_manage_payment_methods_flow,
            null,
            false,
        ).apply {
            // Pointing the binding at the activity's view model lets the layout read the same
            // instance that `start` then drives.
            lifecycleOwner = this@ManagePaymentMethodsFlowActivity
            viewModel = this@ManagePaymentMethodsFlowActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment at index 0 of the child list receives the result. A missing nav host
        // or an empty list means nothing is forwarded.
        supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)?.let {
            it.childFragmentManager.fragments.getOrNull(0)?.onActivityResult(
                requestCode,
                resultCode,
                data,
            )
        }
    }
}
