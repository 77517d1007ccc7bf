package com.belronex.passengerapp.presentation.coupons.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.coupons.ManageCouponsActivityInjector
import app.di.BaseViewModelFragment2
import app.di.ViewModelActivity
import app.history.ApplicationViewModel
import com.vip.taxi.R
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The side menu's promo codes: its nav host (nav_graph_manage_coupons) opens the passenger's
 * coupon list; ManageCouponsNavigatorImpl finishes it when the list is dismissed.
 */
class ManageCouponsFlowActivity : ViewModelActivity<ApplicationViewModel>(ApplicationViewModel::class.java) {

    /** Set by the app component's inject(ManageCouponsFlowActivity): gives the coupon list its view-model factory. */
    lateinit var screenInjector: (BaseViewModelFragment2<*>) -> Unit

    override fun injectActivity() {
        (ActivityComponentManager(this).generatedComponent() as ManageCouponsActivityInjector).inject(this)
    }

    override fun injectFragment(fragment: Fragment) {
        if (fragment is BaseViewModelFragment2<*>) screenInjector(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_coupons_flow)
        viewModel.loadOnce()
    }
}
