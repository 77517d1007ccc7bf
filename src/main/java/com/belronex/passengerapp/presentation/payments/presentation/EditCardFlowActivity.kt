/*
 * Hosts the edit-card flow through a generic nav-host binding. The layout is inflated detached,
 * bound to this activity as lifecycle owner and to its view model, and set as content. Only then
 * is the view model started, so the layout is already observing. Unlike the add-card and
 * manage-methods activities, it does not pass activity results on to its fragments.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import flowactivity.BaseEditCardFlowActivity
import app.payments.injection.EditCardFlowViewModel
import bindings.NavHostBinding
import com.vip.taxi.R

class EditCardFlowActivity :
    BaseEditCardFlowActivity<EditCardFlowViewModel>(EditCardFlowViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<NavHostBinding>(
            layoutInflater,
            R.layout.activity_edit_card_flow,
            null,
            false,
        ).apply {
            lifecycleOwner = this@EditCardFlowActivity
            viewModel = this@EditCardFlowActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
    }
}
