package com.belronex.passengerapp.presentation.splash.presentation

import android.os.Bundle
import app.splash.SplashActivityBase
import app.splash.SplashViewModel

/**
 * The launcher. It shows no screen of its own: the app's root navigation opens the first one.
 */
class SplashActivity : SplashActivityBase<SplashViewModel>(SplashViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate this is the current activity, whose intent holds the deep link.
        viewModel.loadOnce()
    }
}
