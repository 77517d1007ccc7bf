/*
 * Hosts the profile screens and routes fragment injection through a function set on the activity.
 * `onCreate` inflates and binds the profile layout, keeps the binding in a field, sets it as
 * content and starts the view model. Each fragment passed to `injectFragment` is handed to
 * `screenInjector` only if it is a `BaseViewModelFragment2`.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import profile.BaseProfileActivity
import profile.ProfileViewModel
import app.ui.binding.ProfileBinding
import androidx.fragment.app.Fragment
import app.di.BaseViewModelFragment2
import com.vip.taxi.R

class ProfileActivity :
    BaseProfileActivity<ProfileViewModel>(ProfileViewModel::class.java) {

    private lateinit var binding: ProfileBinding

    /** Set by the app component's inject(ProfileActivity): gives each profile screen its view-model factory. */
    lateinit var screenInjector: (BaseViewModelFragment2<*>) -> Unit

    /**
     * Other fragment types are ignored here. `screenInjector` must already be set when a matching
     * fragment arrives, or the lateinit read throws.
     */
    override fun injectFragment(fragment: Fragment) {
        if (fragment is BaseViewModelFragment2<*>) screenInjector(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ProfileBinding>(
            layoutInflater,
            R.layout.activity_profile,
            null,
            false,
        ).apply {
            lifecycleOwner = this@ProfileActivity
            viewModel = this@ProfileActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
    }
}
