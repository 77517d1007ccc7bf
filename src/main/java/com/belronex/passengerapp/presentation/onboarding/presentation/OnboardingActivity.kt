package com.belronex.passengerapp.presentation.onboarding.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.di.BaseViewModelFragment2
import onboarding.OnboardingBaseActivity
import onboarding.OnboardingViewModel
import app.ui.binding.OnboardingBinding
import com.vip.taxi.R

class OnboardingActivity : OnboardingBaseActivity<OnboardingViewModel>(OnboardingViewModel::class.java) {

    lateinit var binding: OnboardingBinding

    /** Set by the app component's inject(OnboardingActivity): gives a step without an injector of its own its view-model factory. */
    lateinit var screenInjector: (BaseViewModelFragment2<*>) -> Unit

    override fun injectFragment(fragment: Fragment) {
        if (fragment is BaseViewModelFragment2<*>) screenInjector(fragment)
    }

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
