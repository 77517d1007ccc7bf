package com.belronex.passengerapp.presentation.onboarding.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import onboarding.OnboardingBaseActivity
import onboarding.OnboardingViewModel
import binding.OnboardingBinding
import com.vip.taxi.R

class OnboardingActivity : OnboardingBaseActivity<OnboardingViewModel>(OnboardingViewModel::class.java) {

    lateinit var binding: OnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parent with attach false leaves the root detached until setContentView places it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding, null, false)
        // Without a lifecycle owner, LiveData-bound expressions in the layout do not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root) // This way the databinding layout gets set as the activity's content view

        viewModel.start()
    }

}
