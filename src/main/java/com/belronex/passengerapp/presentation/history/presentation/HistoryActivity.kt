/*
 * Shows the history screen through a data-bound layout tied to the activity's view model, then
 * asks that view model to load its data.
 */
package com.belronex.passengerapp.presentation.history.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.history.ApplicationViewModel
import app.history.BaseViewModelActivity
import app.ui.binding.ActivityHistoryBinding
import com.vip.taxi.R

class HistoryActivity : BaseViewModelActivity<ApplicationViewModel>(ApplicationViewModel::class.java) {

    private lateinit var binding: ActivityHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and not attached; setContentView below attaches
        // its root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_history, null, false)
        // Without a lifecycle owner, bound LiveData values would not refresh the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)
        // Runs on every onCreate, including after recreation.
        viewModel.loadOnce()
    }
}
