package app.pairing

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import androidx.fragment.app.Fragment
import app.di.PairingCodeValidationFeedback
import app.di.PairingTooManyAttemptsErrorEvent
import app.pairing.codevalidation.DismissTimerTask
import app.payment.ButtonState
import app.ui.PairingInfoSelectionViewModel
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.fragment.NavHostFragment
import app.address2.AddressItemSuggestionModel
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment
import com.belronex.booking.presentation.pairing.finalization.payment.PairingFinalizationPaymentMethodListBottomSheetFragment
import nt.PaymentMethodItemModel
import creditcard.actions.CreditCardActionsBottomSheetFragment
import com.fasterxml.jackson.databind.JsonNode
import com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import com.vip.taxi.R
import java.time.Duration
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.authorizeThroughStripe
import testsupport.deleteThroughCardActions
import testsupport.get

/**
 * I1 from the booking screen: the pair-and-pay button opens the pairing flow, whose search finds
 * the stand-in's free taxis by the reference the passenger types; a picked taxi asks for the code
 * its device shows.
 */
@RunWith(AndroidJUnit4::class)
class PairingTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    private lateinit var navHost: Fragment

    /** From the booking screen: the pair-and-pay button opens the taxi search. */
    private fun openSearch(atTheAtomium: Boolean = false): PairingInfoSelectionViewModel {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        if (atTheAtomium) {
            // The passenger stands at the Atomium: the map is moved there, and a short drag sets
            // the pickup where it comes to rest.
            await { booking.googleMap }.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.8949, 4.3415), 16f))
            val view = booking.binding.mapView
            val start = SystemClock.uptimeMillis()
            fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, 100f, 100f + 10f * step, 0)
                .also { view.dispatchTouchEvent(it); it.recycle() }
            touch(MotionEvent.ACTION_DOWN, 0)
            (1..3).forEach { touch(MotionEvent.ACTION_MOVE, it) }
            touch(MotionEvent.ACTION_UP, 3)
            await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.startsWith("Atomium") } }
        }
        // Pair and pay is on at the stand-in: the booking screen shows the pairing button.
        await { panel.pickupViewModel.pairPayBanner.value }.onClick()
        return await { (navHost.childFragmentManager.fragments.singleOrNull() as? PairingInfoSelectionFragment)?.viewModel }
    }

    /** The taxi CT101 is searched and picked: the code screen opens on its pairing intent. */
    private fun openCodeScreen(atTheAtomium: Boolean = false): PairingCodeValidationFragment {
        val search = openSearch(atTheAtomium)
        search.searchQuery.value = "CT101"
        await { search.isSearchValid.value?.takeIf { it } }
        (navHost.childFragmentManager.fragments.single() as PairingInfoSelectionFragment).search()
        await { search.suggestions.value?.singleOrNull() }.onClick!!.invoke(0)
        return await { navHost.childFragmentManager.fragments.singleOrNull() as? PairingCodeValidationFragment }
    }

    /** A tap on the toolbar's resend item (nothing happens while it is off). */
    private fun PairingCodeValidationFragment.resend() =
        binding.toolbar.menu.performIdentifierAction(com.vip.taxi.booking.R.id.menu_resend, 0)

    private fun PairingCodeValidationFragment.enter(code: String) {
        viewModel.enteredCode.value = code
        await { viewModel.submitButtonState.value?.takeIf { it == ButtonState.ENABLED } }
        submit()
    }

    @Test
    fun thePairingButtonFindsTheTaxiByItsReference() {
        val search = openSearch()
        search.searchQuery.value = "C"
        assertEquals(false, await { search.isSearchValid.value })
        search.searchQuery.value = "ct1"
        await { search.isSearchValid.value?.takeIf { it } }
        search.search()
        val found = await { search.suggestions.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("CT101", "CT102"), found.map { it.bookingReferenceId })
        assertEquals("Toyota Prius black", found[0].vehicleTitle.toString())
        assertEquals("1-ABC-101", found[0].driverVehicleInfo!!.plate.property)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/pairing-info passenger@example.com") })

        // A reference no taxi has shows the inline message and no taxi.
        search.searchQuery.value = "ZZ9"
        search.search()
        await { search.errorMessage.value }
        assertEquals(emptyList<Any>(), search.suggestions.value)
    }

    @Test
    fun aWrongCodeShowsTheCodesErrorAndTheRightOneGoesOn() {
        val screen = openCodeScreen()
        val code = screen.viewModel
        assertTrue(standIn.backend.requests().any { it.startsWith("POST /v1/pairing-intents passenger@example.com") })
        val right = standIn.backend.pairingCode(code.pairingIntentId)!!
        // Three digits are not a code yet.
        code.enteredCode.value = right.take(3)
        assertEquals(ButtonState.DISABLED, await { code.submitButtonState.value })

        screen.enter(if (right == "0000") "1111" else "0000")
        assertEquals(application.getString(R.string.pair_pay_code_attempt_error), await { code.errorEvent.value?.message })

        screen.enter(right)
        await { code.tertiaryResults.value?.content?.takeIf { it == PairingCodeValidationFeedback } }
        assertEquals(null, code.errorEvent.value)
        assertEquals(2, standIn.backend.requests().count { it.startsWith("POST /v1/pairing-intents/${code.pairingIntentId}/validate") })
    }

    @Test
    fun theThirdWrongCodeEndsThePairingWithItsDialog() {
        val screen = openCodeScreen()
        val code = screen.viewModel
        val wrong = if (standIn.backend.pairingCode(code.pairingIntentId) == "0000") "1111" else "0000"
        val tried = { standIn.backend.requests().count { it.startsWith("POST /v1/pairing-intents/${code.pairingIntentId}/validate") } }
        repeat(2) { n ->
            screen.enter(wrong)
            await<Any> { code.takeIf { tried() == n + 1 && it.isValidating.value == false } }
            assertEquals(application.getString(R.string.pair_pay_code_attempt_error), code.errorEvent.value?.message)
        }
        screen.enter(wrong)
        assertTrue(await { code.mainResults.value?.content } is PairingTooManyAttemptsErrorEvent)
        assertEquals(null, code.errorEvent.value)
    }

    @Test
    fun aNewCodeIsSentWhileTheRuleAllows() {
        val screen = openCodeScreen()
        val code = screen.viewModel
        val sent = { standIn.backend.requests().count { it.startsWith("POST /v1/pairing-intents/${code.pairingIntentId}/code") } }
        await { code.resendButtonEnabled.value?.takeIf { it } }

        screen.resend()
        await { code.takeIf { sent() == 1 && it.dismissTimer != null && it.isResending.value == false } }
        // Resend is off until its timer runs out (30 s): a tap on it sends nothing.
        assertEquals(false, code.resendButtonEnabled.value)
        screen.resend()
        // The stand-in sends three codes at most; the fourth request is refused (code 15): no
        // dialog, and resend stays off.
        repeat(3) { n ->
            // The timer runs out (its task, at once): resend is on again.
            DismissTimerTask(code).run()
            await { code.resendButtonEnabled.value?.takeIf { it } }
            screen.resend()
            await<Any> { code.takeIf { sent() == n + 2 && (it.dismissTimer != null || it.timedOut) && it.isResending.value == false } }
        }
        assertTrue(code.timedOut)
        assertEquals(null, code.mainResults.value)
        assertEquals(false, code.resendButtonEnabled.value)

        // The code sent last is the one that pairs.
        screen.enter(standIn.backend.pairingCode(code.pairingIntentId)!!)
        await { code.tertiaryResults.value?.content?.takeIf { it == PairingCodeValidationFeedback } }
    }

    /** The right code is entered on CT101's code screen: the finalization opens. */
    private fun openFinalization(): PairingFinalizationFragment {
        val code = openCodeScreen(atTheAtomium = true)
        code.enter(standIn.backend.pairingCode(code.viewModel.pairingIntentId)!!)
        return await { navHost.childFragmentManager.fragments.singleOrNull() as? PairingFinalizationFragment }
    }

    /** The destination is searched and picked; back on the finalization, it shows. */
    private fun PairingFinalizationFragment.goToFlagey() {
        onDestinationClick()
        val search = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PairingDestinationFragment)?.viewModel }
        await { search.uiStateLiveData.value }.onTextChanged!!(TextFieldValue("flagey"))
        await {
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains("flagey", true) }
        }.cell.onClick()
        await { navHost.childFragmentManager.fragments.singleOrNull() as? PairingFinalizationFragment }
        assertTrue(await { viewModel.getErrorMessage().value }.contains("Flagey", true))
    }

    /**
     * Paying: ride tracking opens (where the payment needs authorizing, once Stripe's result for it
     * is back from the authorization screen); the booking the stand-in placed is returned.
     */
    private fun PairingFinalizationFragment.pay(authorizing: Boolean = false): JsonNode {
        viewModel.launchBookingRequest()
        if (authorizing) {
            authorizeThroughStripe(navHost, screen!!)
        }
        // Ride tracking opens. The main looper is run task by task: the pending screen's
        // composition never lets it go idle under Robolectric.
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (NavHostFragment.findNavController(navHost).currentDestination?.id != R.id.nav_graph_ride_tracking_pending_ride_tracking) {
            assertTrue("ride tracking did not open", tasks++ < 20000)
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // The activity is left as it is: its teardown would run the pending screen's frames.
        screen = null
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /v2/bookings/pair/request passenger@example.com") })
        val confirm = calls.singleOrNull { it.matches(Regex("POST /v1/bookings/pair/[^/]+/confirm passenger@example.com")) }
            ?: throw AssertionError(calls.toString())
        return standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[4])
    }

    /**
     * I3-I4: the right code leads to the ride's finalization; the destination is searched, the
     * user's card pays, and paying books the ride in the paired taxi, confirmed with the passenger
     * on board, which ride tracking then follows.
     */
    @Test
    fun theRightCodeLeadsToADestinationAndThePaidRideIsTracked() {
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
        val finalization = openFinalization()
        // The user's card is the payment method.
        val payment = await { finalization.viewModel.getNotice().value }
        assertNotEquals(application.getString(R.string.booking_screen_button_selectPaymentMethod), payment.cellModel.title)
        finalization.goToFlagey()
        val placed = finalization.pay()
        assertTrue(placed.toString(), placed["destination"].toString().contains("Flagey", true))
    }

    /** A paired ride whose payment the backend holds for authorization goes on once it is authorized. */
    @Test
    fun aPairedRideWhosePaymentNeedsAuthorizingGoesOnOnceAuthorized() {
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
        standIn.backend.setAuthorizationRequired(true)
        val finalization = openFinalization()
        await { finalization.viewModel.getNotice().value }
        finalization.goToFlagey()
        assertTrue(finalization.pay(authorizing = true)["destination"].toString().contains("Flagey", true))
    }

    /** The payment row opens the user's payment methods; the one picked there pays for the paired ride. */
    @Test
    fun thePaymentMethodPickedInTheListPaysThePairedRide() {
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val finalization = openFinalization()
        val before = await { finalization.viewModel.getNotice().value }.cellModel.title
        finalization.viewModel.invokeSummaryAction()
        val list = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PairingFinalizationPaymentMethodListBottomSheetFragment)?.viewModel }
        val other = await {
            list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()
                ?.firstOrNull { !it.isSelected && it.cellModel.id.orEmpty().startsWith("pm_card") }
        }
        other.cellModel.onClick()
        // The list closes and the payment row shows the picked card.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? PairingFinalizationFragment }
        await { finalization.viewModel.getNotice().value?.cellModel?.title?.takeIf { it != before } }
        finalization.goToFlagey()
        assertTrue(finalization.pay()["payment"].toString().contains(other.cellModel.id!!))
    }

    /** A saved card's more-options in the list opens its actions; deleted there, it leaves the list. */
    @Test
    fun aCardsActionsFromTheListDeleteIt() {
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val finalization = openFinalization()
        await { finalization.viewModel.getNotice().value }
        finalization.viewModel.invokeSummaryAction()
        val list = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PairingFinalizationPaymentMethodListBottomSheetFragment)?.viewModel }
        fun cards() = list.paymentMethodsLiveData.value.orEmpty().filterIsInstance<PaymentMethodItemModel>().map { it.cellModel.id }
        await { list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()?.firstOrNull { it.cellModel.id == "pm_card_mastercard" } }
            .cellModel.moreOptions!!.onClick!!.invoke()
        val actions = await {
            navHost.childFragmentManager.fragments.filterIsInstance<CreditCardActionsBottomSheetFragment>().singleOrNull()
                ?.viewModel?.items?.value?.takeIf { it.isNotEmpty() }
        }
        deleteThroughCardActions(actions)
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is CreditCardActionsBottomSheetFragment } } }
        await { Unit.takeIf { "pm_card_mastercard" !in cards() && "pm_card_visa" in cards() } }
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_mastercard passenger@example.com"))
    }

    private fun <T> await(value: () -> T?): T {
        // Up to about 15 s: the machine may be busy.
        repeat(1500) {
            Snapshot.sendApplyNotifications()
            // The clock moves on with the wait, for the screens' timed steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
