/*
 * Activity that shows the about screen in Compose using the base class's view model, and asks that
 * model to refresh on every resume, including the first.
 */
package com.belronex.passengerapp.presentation.about.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import about.AboutScreen
import about.AboutViewModel
import about.BaseAboutActivity

class AboutActivity : BaseAboutActivity<AboutViewModel>(AboutViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { AboutScreen(viewModel) }
    }

    override fun onResume() {
        super.onResume()

        viewModel.refresh()
    }
}
