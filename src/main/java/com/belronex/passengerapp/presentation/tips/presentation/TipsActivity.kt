package com.belronex.passengerapp.presentation.tips.presentation

import android.os.Bundle
import app.payment.TabViewModel
import app.tips.BaseTipsActivity
import com.vip.taxi.R

/**
 * The tips screen of the side menu: its nav host opens the default tip's presets
 * (nav_graph_tips), from which "other" leads to the custom tip.
 */
class TipsActivity : BaseTipsActivity<TabViewModel>(TabViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips)
    }
}
