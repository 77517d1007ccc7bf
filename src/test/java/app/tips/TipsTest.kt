package app.tips

import amount.AmountPayload
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.discount.DiscountType
import app.tip.settip.SetCustomTipMenuViewModel
import app.tip.settip.SetDefaultTipMenuViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.belronex.passengerapp.presentation.tips.presentation.SetCustomTipMenuFragment
import com.belronex.passengerapp.presentation.tips.presentation.SetDefaultTipMenuFragment
import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn
import testsupport.nextStartedScreen

/**
 * The side menu's tips screen: the default tip's presets from the backend stand-in, a preset and a
 * custom amount saved as the passenger's default tip (v1/me/settings), and amounts beyond the limits.
 */
@RunWith(AndroidJUnit4::class)
class TipsTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theTipMenuOffersTheDefaultAmounts() {
        val vm = defaultMenu(openTips())
        await { vm.tipOptions.value?.size == 5 }
        val options = vm.tipOptions.value!!
        assertEquals(listOf(5.0, 10.0, 15.0, 20.0).map { vm.tipLabel(percent(it)) }, options.take(4).map { it.title })
        // No default tip yet: 0 % matches no preset, so the "other" entry is the selected one.
        assertEquals(percent(0.0), vm.defaultTip)
        assertTrue(options.last().isSelected)
        assertFalse(vm.footerState.value!!.isEnabled)
    }

    @Test
    fun aPresetAndACustomAmountAreSavedAndShown() {
        val tips = openTips()
        val vm = defaultMenu(tips)
        await { vm.tipOptions.value?.size == 5 }
        vm.tipOptions.value!![1].onClick()
        await { vm.footerState.value!!.isEnabled }
        vm.footerState.value!!.onClick()
        await { settings().path("defaultTipValue").asDouble() == 10.0 }
        assertEquals("percentage", settings()["defaultTipBase"].asText())
        await { vm.defaultTip == percent(10.0) && vm.tipOptions.value!![1].isSelected && !vm.footerState.value!!.isEnabled }

        // "other": the custom tip, in money this time.
        val custom = customMoneyTip(tips, vm)
        type(custom, "2", "5", "0")
        assertTrue(custom.amountInputState.value.text.endsWith("2.50"))
        await { custom.tipMenuState.value!!.isEnabled }
        custom.tipMenuState.value!!.onClick()
        await { settings().path("defaultTipBase").asText() == "currency" }
        assertEquals(2.5, settings()["defaultTipValue"].asDouble(), 0.0)

        // Back on the presets, now the money ones, with the saved amount as "other".
        val menu = awaitValue { (screen(tips) as? SetDefaultTipMenuFragment)?.viewModel }
        // The money presets replace the percentage ones once they load (both lists have five rows).
        val euro = menu.tipLabel(AmountPayload(DomainMonetaryAmount(DiscountType.CURRENCY, 1.0)))
        await { menu.defaultTip == AmountPayload(DomainMonetaryAmount(DiscountType.CURRENCY, 2.5)) && menu.tipOptions.value?.size == 5 && menu.tipOptions.value!![0].title == euro }
        assertTrue(menu.tipOptions.value!!.last().isSelected)
    }

    @Test
    fun aCustomMoneyAmountKeepsEveryTypedDigit() {
        val tips = openTips()
        val vm = defaultMenu(tips)
        await { vm.tipOptions.value?.size == 5 }
        val custom = customMoneyTip(tips, vm)
        // 0.57 in cents is 56.99999999999999 as a double: the digits are rounded, not cut.
        type(custom, "5", "7", "0")
        assertTrue(custom.amountInputState.value.text.endsWith("5.70"))
    }

    @Test
    fun aCustomAmountBeyondTheLimitsIsRefused() {
        val tips = openTips()
        val vm = defaultMenu(tips)
        await { vm.tipOptions.value?.size == 5 }
        vm.tipOptions.value!!.last().onClick()
        val custom = awaitValue { (screen(tips) as? SetCustomTipMenuFragment)?.viewModel }
        await { custom.tipOptions.value?.size == 2 && custom.tipOptions.value!![1].isSelected }
        // The percentage limit is 100 (percentage_max_amount): the third digit of 120 is not taken.
        type(custom, "1", "2", "0")
        assertTrue(custom.amountInputState.value.text.endsWith("12"))
        // The strategies check the limits themselves: 101 % and 100.01 € never reach the settings.
        val sent = mutableListOf<app.amount.AmountRequest>()
        val limits = app.card.validation.AmountLimits(application)
        val processor = app.amount.AmountProcessor { sent += it; app.result2.Status.Loading }
        kotlinx.coroutines.runBlocking {
            assertTrue(app.amount.PercentageAmountStrategy(limits, processor).execute(101.0) is app.result2.Status.ErrorStatus)
            assertTrue(app.amount.CurrencyAmountStrategy(limits, processor).execute(100.01) is app.result2.Status.ErrorStatus)
            assertEquals(app.result2.Status.Loading, app.amount.PercentageAmountStrategy(limits, processor).execute(100.0))
        }
        assertEquals(1, sent.size)
        assertEquals(0.0, settings().path("defaultTipValue").asDouble(0.0), 0.0)
    }

    private fun percent(value: Double) = AmountPayload(DomainMonetaryAmount(DiscountType.PERCENTAGE, value))

    /** From the booking screen's side menu to the tips screen. */
    private fun openTips(): TipsActivity {
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        val label = application.getString(R.string.menu_screen_button_tip)
        await { menu.menuItemsLiveData.value?.any { it.text.equals(label, ignoreCase = true) } == true }
        menu.menuItemsLiveData.value!!.first { it.text.equals(label, ignoreCase = true) }.onClick!!()
        val intent: Intent = booking.nextStartedScreen()!!
        assertEquals(TipsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TipsActivity::class.java, intent).setup().get()
    }

    private fun defaultMenu(tips: TipsActivity): SetDefaultTipMenuViewModel =
        awaitValue { (screen(tips) as? SetDefaultTipMenuFragment)?.viewModel }

    /** From the presets' "other" entry to the custom tip, on its money tab. */
    private fun customMoneyTip(tips: TipsActivity, presets: SetDefaultTipMenuViewModel): SetCustomTipMenuViewModel {
        presets.tipOptions.value!!.last().onClick()
        val custom = awaitValue { (screen(tips) as? SetCustomTipMenuFragment)?.viewModel }
        await { custom.tipOptions.value?.size == 2 }
        custom.tipOptions.value!![0].onClick()
        await { custom.tipOptions.value!![0].isSelected }
        return custom
    }

    private fun screen(tips: TipsActivity): Fragment? = tips.supportFragmentManager
        .findFragmentById(R.id.activity_tips_nav_host)?.childFragmentManager?.primaryNavigationFragment

    /** Types the digits one by one into the custom tip's field, as the field reports each change. */
    private fun type(custom: SetCustomTipMenuViewModel, vararg digits: String) = digits.forEach {
        custom.onInputChanged(custom.amountInputState.value.text + it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settings(): JsonNode {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + "v1/me/settings").build()
        return standIn.client.build().newCall(request).execute().use { jacksonObjectMapper().readTree(it.body!!.string()) }
    }

    private fun <T : Any> awaitValue(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private fun await(condition: () -> Boolean) {
        awaitValue { condition().takeIf { it } }
    }
}
