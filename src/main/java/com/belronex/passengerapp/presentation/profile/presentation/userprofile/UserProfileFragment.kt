package com.belronex.passengerapp.presentation.profile.presentation.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.profile.userprofile.UserProfileScreen
import app.profile.userprofile.UserProfileViewModel

/** The profile flow's first screen: the user's fields, log out and delete account. */
internal class UserProfileFragment :
    BaseViewModelFragment2<UserProfileViewModel>(UserProfileViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { UserProfileScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        // The fields are read again on every return, so edits made on the other screens show.
        viewModel.refresh()
    }
}
