/*
 * Opens the booking screen, finds the promo codes entry among the side menu's items and taps it,
 * then starts the coupon screen from the intent that tap produced. The coupon list's view-model,
 * reached through that screen's nav host, is then driven directly: a code is typed and added, the
 * row count is checked, and the toolbar's back finishes the activity.
 */
package app.coupon

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.coupon.list.PromoCouponListViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.coupons.presentation.CouponListFragment
import com.belronex.passengerapp.presentation.coupons.presentation.ManageCouponsFlowActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import coupon2.CouponAddedCellModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.nextStartedScreen

/**
 * A3/C9: the side menu's promo codes open the passenger's coupon list (v1/coupons/me); a code added
 * there joins the list, and the toolbar's back closes the screen.
 */
@RunWith(AndroidJUnit4::class)
class ManageCouponsTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theMenusPromoCodesListTheCouponsAndAddOne() {
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        val label = application.getString(R.string.menu_screen_button_promo_codes)
        // Unit.takeIf turns the condition into a value that stays null until it holds; the label
        // is matched ignoring case.
        await { Unit.takeIf { menu.menuItemsLiveData.value?.any { it.text.equals(label, ignoreCase = true) } == true } }
        menu.menuItemsLiveData.value!!.first { it.text.equals(label, ignoreCase = true) }.onClick!!()
        // The intent the tap recorded has not run yet; building the activity with it starts the
        // coupon screen.
        val intent: Intent = booking.nextStartedScreen()!!
        assertEquals(ManageCouponsFlowActivity::class.java.name, intent.component!!.className)
        val coupons = Robolectric.buildActivity(ManageCouponsFlowActivity::class.java, intent).setup().get()

        val list = await { list(coupons) }
        // The header row first; the passenger has no coupons yet.
        await { Unit.takeIf { list.itemsState.value?.size == 1 } }
        list.onInputUpdated("WELCOME5")
        await { Unit.takeIf { list.buttonState.value?.isEnabled == true } }
        list.buttonState.value!!.onClick()
        await { Unit.takeIf { list.itemsState.value?.size == 2 } }
        // Index 1 is the row after the header; a row of any other type fails the cast.
        val added = list.itemsState.value!![1] as CouponAddedCellModel
        assertTrue(added.cell.title, added.cell.title!!.contains("Welcome"))

        list.toolbarState.value!!.navigationIconModel!!.onClick!!()
        await { Unit.takeIf { coupons.isFinishing } }
    }

    /**
     * Null until the nav host's primary navigation fragment is a CouponListFragment.
     */
    private fun list(activity: ManageCouponsFlowActivity): PromoCouponListViewModel? =
        (activity.supportFragmentManager.findFragmentById(R.id.activity_manage_coupons_flow_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment as? CouponListFragment)?.viewModel
}
