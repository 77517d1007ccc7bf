/*
 * Hosts the add-card flow inside a navigation host. `onCreate` inflates the data-bound layout
 * detached, attaches this activity and its view model to it, and sets it as content before
 * starting the view model. `onActivityResult` passes each result the activity receives on to the
 * first fragment held by the nav host's child fragment manager.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import flowactivity.BaseCardFlowActivity
import app.payments.injection.AddCardFlowViewModel
import app.ui.binding.AddCardFlowBinding
import com.vip.taxi.R

class AddCardFlowActivity :
    BaseCardFlowActivity<AddCardFlowViewModel>(AddCardFlowViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<AddCardFlowBinding>(
            layoutInflater,
            R.layout.activity_add_card_flow,
            null,
            false,
        ).apply {
            // The binding needs a lifecycle owner so LiveData expressions in the layout update;
            // without it they show only their initial values.
            lifecycleOwner = this@AddCardFlowActivity
            viewModel = this@AddCardFlowActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the nav host is not found or holds no child fragment yet, the result is dropped
        // without error.
        supportFragmentManager.findFragmentById(R.id.activity_add_card_flow_nav_host)?.let {
            it.childFragmentManager.fragments.getOrNull(0)?.onActivityResult(
                requestCode,
                resultCode,
                data,
            )
        }
    }
}
