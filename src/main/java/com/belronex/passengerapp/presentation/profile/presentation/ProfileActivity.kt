package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import profile.BaseProfileActivity
import profile.ProfileViewModel
import bindings.ProfileBinding
import com.vip.taxi.R

class ProfileActivity :
    BaseProfileActivity<ProfileViewModel>(ProfileViewModel::class.java) {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ProfileBinding>(
            layoutInflater,
            R.layout.activity_profile,
            null,
            false,
        ).apply {
            // Without this owner, LiveData-bound views in the layout would not update.
            lifecycleOwner = this@ProfileActivity
            viewModel = this@ProfileActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.start()
    }
}
