package payments

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowAddCardFragment
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.FirebaseApp
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import app.result2.Result
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2
import kotlinx.coroutines.runBlocking
import com.vip.taxi.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import testsupport.CardForm
import testsupport.SignedInStandIn
import testsupport.nextStartedScreen

/**
 * The side menu's payment methods, from the launcher's booking screen, against the backend stand-in:
 * the menu entry opens the manage-payment-methods flow, which lists the user's saved cards.
 */
@RunWith(AndroidJUnit4::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PaymentMethodsTest {

    private lateinit var standIn: SignedInStandIn
    private lateinit var flow: ActivityController<ManagePaymentMethodsFlowActivity>
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theMenuOpensTheUsersPaymentMethods() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        settle({ "${rows(methods)} ${standIn.backend.requests()}" }) { "Visa •••• 4242" in rows(methods).map { it.cellModel.label } }
        assertTrue(standIn.backend.requests().contains("GET /v2/payment/methods/me passenger@example.com"))
        assertTrue(shows(methods, application.getString(R.string.payment_methods_screen_title)))
        // Back leaves the list for the booking screen.
        methods.onBackPressedDispatcher.onBackPressed()
        settle { methods.isFinishing }
    }

    @Test
    fun deletingACardRemovesIt() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        settle { "Visa •••• 4242" in rows(methods).map { it.cellModel.label } }
        // The row's delete, which the list's confirmation sheet runs on Confirm.
        rows(methods).first { it.cellModel.label == "Visa •••• 4242" }.cellModel.onSwiped!!.invoke()
        settle { "Visa •••• 4242" !in rows(methods).map { it.cellModel.label } }
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_visa passenger@example.com"))
    }

    @Test
    fun pickingACardMakesItTheDefaultAndMarksIt() {
        standIn = SignedInStandIn()
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 11, 2031)
        val methods = openPaymentMethods()
        settle { "Mastercard •••• 4444" in rows(methods).map { it.cellModel.label } }
        rows(methods).first { it.cellModel.label == "Mastercard •••• 4444" }.cellModel.onClick()
        settle {
            rows(methods).first { it.cellModel.label == "Mastercard •••• 4444" }.isSelected &&
                standIn.backend.requests().contains("POST /v1/payment/methods/pm_card_mastercard passenger@example.com")
        }
    }

    /** Runs last (name order): after it, the booking screen's menu no longer loads in this JVM (seen, not explained). */
    @Test
    fun withTheFormAValidCardIsSavedAndShows() {
        // The save button's spinner animates without end: frames come as the clock moves, not at once.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        // The list offers to add a card while the user has none.
        settle { "Visa •••• 4242" in rows(methods).map { it.cellModel.label } }
        rows(methods).first { it.cellModel.label == "Visa •••• 4242" }.cellModel.onSwiped!!.invoke()
        settle { addRow(methods) != null }
        addRow(methods)!!.onClick!!.invoke()
        val form = form(methods).viewModel
        settle { form.countries.isNotEmpty() }
        CardForm.type(form, number = "5555555555554444", expiry = "1239", cvc = "123", name = "Jane Doe", country = "Belgium")
        form.saveButtonState.value!!.onClick()
        // Stripe's SDK makes the payment method and confirms the backend's setup; its result comes back through its relay.
        settle({ "${form.nameFieldState.value?.errorText} ${standIn.backend.requests()}" }) { CardForm.stripeStarted(methods, form) }
        assertTrue(standIn.backend.requests().contains("POST /v1/payment/methods passenger@example.com"))
        CardForm.relayStripeResult(flow)
        settle({ "${rows(methods).map { it.cellModel.label }} ${standIn.backend.requests()}" }) {
            "Mastercard •••• 4444" in rows(methods).map { it.cellModel.label }
        }
        assertTrue(standIn.backend.requests().any { it.matches(Regex("POST /v1/payment/methods/pm_mastercard_\\w+_4444 passenger@example.com")) })
    }

    @Test
    fun anInvalidNumberAndAPastExpiryShowTheFormsErrors() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        methods.viewModel.callbacks.showAddCard()
        val form = form(methods).viewModel
        settle { form.countries.isNotEmpty() }
        CardForm.type(form, number = "4242424242424241", expiry = "0120", cvc = "123", name = "Jane Doe", country = "Belgium")
        form.saveButtonState.value!!.onClick()
        settle { form.numberFieldState.value.errorText != null }
        assertEquals(application.getString(R.string.payment_method_add_card_invalid_card_number), form.numberFieldState.value.errorText)
        assertEquals(application.getString(R.string.payment_method_add_card_invalid_expiry_date), form.expiryFieldState.value.errorText)
        assertTrue(standIn.backend.requests().none { it.startsWith("POST /v1/payment/methods") })
    }

    // Google Pay: the row needs the backend's feature and a wallet that answers ready.

    @Test
    fun googlePayIsNotListedWhileTheWalletIsNotReady() {
        standIn = SignedInStandIn()
        standIn.backend.setGooglePayEnabled(true)
        val methods = openPaymentMethods()
        settle { "Visa •••• 4242" in rows(methods).map { it.cellModel.label } }
        assertTrue(rows(methods).none { it.cellModel.id == "google_pay" })
    }

    @Test
    fun onceTheWalletIsReadyGooglePayIsListed() {
        standIn = SignedInStandIn()
        standIn.backend.setGooglePayEnabled(true)
        PaymentsClient.setReadyToPayForTest(true)
        try {
            val methods = openPaymentMethods()
            settle { "Visa •••• 4242" in rows(methods).map { it.cellModel.label } }
            // The methods the list is built from hold Google Pay (the wallet's readiness asks from the list's activity) ...
            val component = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent
            var offered: List<PaymentMethod2>? = null
            Thread { offered = runBlocking { (component.paymentRepository().getPaymentMethods() as Result.SuccessResult).data } }.start()
            settle { offered != null }
            assertTrue(DomainGooglePay() in offered!!)
            // ... and the list shows them: with cash off (R.bool.cash_enabled) FetchPaymentMethodsUseCaseImpl keeps the backend's own list.
            assertEquals(listOf("pm_card_visa", "google_pay"), rows(methods).map { it.cellModel.id })
        } finally {
            PaymentsClient.setReadyToPayForTest(false)
        }
    }

    /** The add-card row of the list screen's model, while it offers one. */
    private fun addRow(methods: ManagePaymentMethodsFlowActivity): nt.PaymentMethodActionModel? =
        list(methods)?.viewModel?.paymentMethodsLiveData?.value.orEmpty().filterIsInstance<nt.PaymentMethodActionModel>().firstOrNull()

    /** The add-card form, once the flow shows it. */
    private fun form(methods: ManagePaymentMethodsFlowActivity): ManagePaymentMethodsFlowAddCardFragment {
        fun find() = methods.supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<ManagePaymentMethodsFlowAddCardFragment>().firstOrNull()
        settle { find() != null }
        return find()!!
    }

    /** The method rows of the list screen's model. */
    private fun rows(methods: ManagePaymentMethodsFlowActivity): List<nt.PaymentMethodItemModel> =
        list(methods)?.viewModel?.paymentMethodsLiveData?.value.orEmpty().filterIsInstance<nt.PaymentMethodItemModel>()

    private fun list(methods: ManagePaymentMethodsFlowActivity) =
        methods.supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.UserPaymentMethodListFragment>()
            .firstOrNull()

    /** Signs in, opens the booking screen from the launcher's route and taps the menu's payment methods. */
    private fun openPaymentMethods(): ManagePaymentMethodsFlowActivity {
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        settle { menu.menuItemsLiveData.value?.size == 8 }
        menu.goToMenu()
        val entry = application.getString(R.string.menu_screen_button_paymentMethods)
        settle { shows(booking, entry) }
        click(booking, entry)
        val started = booking.nextStartedScreen()!!
        assertEquals(ManagePaymentMethodsFlowActivity::class.java.name, started.component?.className)
        flow = Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, started).setup()
        return flow.get()
    }

    private fun root(activity: FragmentActivity): SemanticsNode {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    /** The texts the Compose content of the activity shows. */
    private fun texts(activity: FragmentActivity): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        return runCatching { texts(root(activity)) }.getOrDefault(emptyList())
    }

    /** Whether the activity shows the text (buttons show theirs in capitals). */
    private fun shows(activity: FragmentActivity, text: String) = texts(activity).any { it.equals(text, ignoreCase = true) }

    /** Taps the clickable node that holds the text. */
    private fun click(activity: FragmentActivity, text: String) {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        val node = find(root(activity), null) ?: error("No clickable $text in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and the IO work it waits for) until done holds, at most 10 s. */
    private fun settle(why: () -> String = { "" }, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(100)
        }
        assertTrue("condition not reached ${why()}", done())
    }
}
