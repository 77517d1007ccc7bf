/*
 * Drives the payment-methods flow under Robolectric against the SignedInStandIn's backend. The
 * flow goes from BookingActivity's menu into ManagePaymentMethodsFlowActivity and then into a
 * card's actions sheet. openPaymentMethods waits for the menu, clicks the payment-methods Compose
 * node, and builds the next activity from what BookingActivity tried to start. openActions then
 * waits for a card label and opens its sheet. The four tests cover: deletion after confirmation, a
 * cancelled deletion, the edit form refusing a past expiry, and a one-digit month shown as MMYY.
 * Every wait goes through settle, which idles the main looper in 100 ms steps and fails with the
 * backend's request log.
 */
package payments

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowEditCardFragment
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.UserPaymentMethodListFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import creditcard.actions.CreditCardActionsBottomSheetFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.confirmationButton
import testsupport.nextStartedScreen

/**
 * The card-actions sheet of the side menu's payment methods (a card's more-options), against the
 * backend stand-in: delete after a confirmation, and edit, which opens the edit-card form.
 */
@RunWith(AndroidJUnit4::class)
class CardActionsTest {

    /**
     * lateinit because each test assigns it as its first step. Some tests add a card to its
     * backend before openPaymentMethods reads the list.
     */
    private lateinit var standIn: SignedInStandIn
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theSheetsDeleteAsksToConfirmThenRemovesTheCard() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        // The Visa card is never added by this test, so it must already be on the
        // SignedInStandIn's backend.
        val sheet = openActions(methods, "Visa •••• 4242")
        val items = sheet.viewModel.items.value!!
        // The sheet must list exactly two items, edit then delete, in that order.
        assertEquals(listOf(application.getString(R.string.edit_label), application.getString(R.string.delete_label)), items.map { it.text })
        items.first { it.text == application.getString(R.string.delete_label) }.onClick()
        // settle returns the last showing AlertDialog. No DELETE may have been sent yet, because
        // removal waits for the confirmation.
        val dialog = settle { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        dialog.confirmationButton().performClick()
        // Waits until the row has left the list and the sheet has left the nav host's child
        // fragments.
        settle { "Visa •••• 4242" !in labels(methods) && fragment<CreditCardActionsBottomSheetFragment>(methods) == null }
        // The delete request names the card's method id, not its visible label.
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_visa passenger@example.com"))
    }

    @Test
    fun theConfirmationsNegativeButtonKeepsTheCard() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        openActions(methods, "Visa •••• 4242").viewModel.items.value!!
            .first { it.text == application.getString(R.string.delete_label) }.onClick()
        val dialog = settle { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // positive = false picks the dialog's negative button, whose text is compared next.
        val no = dialog.confirmationButton(positive = false)
        assertEquals(application.getString(R.string.payments_dialog_button_deletionNo), no.text.toString())
        no.performClick()
        settle { !dialog.isShowing }
        // After the dialog closes, the looper is idled one more second so that any delayed delete
        // would already have run before the log is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        assertTrue("Visa •••• 4242" in labels(methods))
    }

    @Test
    fun theSheetsEditOpensTheCardsFormWhereAPastExpiryIsRefused() {
        standIn = SignedInStandIn()
        // Adds a Mastercard with month 11 and year 2031 before the screen opens, so the list shows
        // it next to the existing card.
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 11, 2031)
        val methods = openPaymentMethods()
        val sheet = openActions(methods, "Mastercard •••• 4444")
        sheet.viewModel.items.value!!.first { it.text == application.getString(R.string.edit_label) }.onClick()
        // Clicking edit must attach ManagePaymentMethodsFlowEditCardFragment in the nav host; its
        // viewModel holds the field states.
        val form = settle { fragment<ManagePaymentMethodsFlowEditCardFragment>(methods) }.viewModel
        // The saved card read from the backend: its masked number and its expiry as MMYY.
        settle { form.expiryFieldState.value.value == "1131" }
        // Checked only after the expiry wait, by which point the saved card has been read into the
        // form.
        assertEquals("**** **** **** 4444", form.numberFieldState.value.value)
        // The form's data comes from a GET on the v2 methods path for that card id.
        assertTrue(standIn.backend.requests().contains("GET /v2/payment/methods/pm_card_mastercard passenger@example.com"))
        // 0120 means month 01 and year 20 in MMYY. After the looper idles, the field must show the
        // invalid-expiry error.
        form.expiryFieldState.value.onValueChange("0120", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(application.getString(R.string.payment_method_add_card_invalid_expiry_date), form.expiryFieldState.value.errorText)
        // A valid expiry saved: the code's save of an existing card (SaveExistingCreditCardUseCase) ends in the Stripe
        // repository's setDefaultCard, which answers "Operation not supported.": the form shows the generic error.
        form.expiryFieldState.value.onValueChange("1232", null)
        form.cvcFieldState.value.onValueChange("123", null)
        // Save runs with a valid expiry and a CVC. The test then waits for a showing AlertDialog.
        form.saveButtonState.value!!.onClick()
        settle { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // No update request for this card may reach the backend.
        assertTrue(standIn.backend.requests().none { it.startsWith("POST /v1/payment/methods/pm_card_mastercard") })
    }

    @Test
    fun aSavedCardsSingleDigitExpiryMonthOpensInTheFormAsMMYY() {
        standIn = SignedInStandIn()
        // Month 3 is a single digit, and the form must pad it so the field reads 0331.
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 3, 2031)
        val methods = openPaymentMethods()
        openActions(methods, "Mastercard •••• 4444").viewModel.items.value!!.first { it.text == application.getString(R.string.edit_label) }.onClick()
        val form = settle { fragment<ManagePaymentMethodsFlowEditCardFragment>(methods) }.viewModel
        // takeIf skips an empty value, so settle keeps polling until the loaded expiry arrives.
        assertEquals("0331", settle { form.expiryFieldState.value.value?.takeIf { it.isNotEmpty() } })
    }

    /** A card's more-options in the list, then the sheet once it shows its items. */
    private fun openActions(methods: ManagePaymentMethodsFlowActivity, label: String): CreditCardActionsBottomSheetFragment {
        // Waits for the label first, because rows reads LiveData that can still be empty or
        // absent.
        settle { label in labels(methods) }
        // moreOptions and its onClick are nullable; the !! makes the test fail if the row offers
        // no options.
        rows(methods).first { it.cellModel.label == label }.cellModel.moreOptions!!.onClick!!.invoke()
        // The sheet counts as open only once its items are non-empty, so callers can read items
        // straight away.
        return settle { fragment<CreditCardActionsBottomSheetFragment>(methods)?.takeIf { it.viewModel.items.value?.isNotEmpty() == true } }
    }

    /**
     * Searches the nav host's child fragment manager, where the flow's screens are attached.
     * Returns null until a fragment of type F is there.
     */
    private inline fun <reified F : Fragment> fragment(methods: ManagePaymentMethodsFlowActivity): F? =
        methods.supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /**
     * A missing list fragment or missing LiveData value gives an empty list. Only
     * PaymentMethodItemModel entries are kept.
     */
    private fun rows(methods: ManagePaymentMethodsFlowActivity): List<nt.PaymentMethodItemModel> =
        fragment<UserPaymentMethodListFragment>(methods)?.viewModel?.paymentMethodsLiveData?.value.orEmpty()
            .filterIsInstance<nt.PaymentMethodItemModel>()

    private fun labels(methods: ManagePaymentMethodsFlowActivity) = rows(methods).map { it.cellModel.label }

    /** Signs in, opens the booking screen from the launcher's route and taps the menu's payment methods. */
    private fun openPaymentMethods(): ManagePaymentMethodsFlowActivity {
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        settle { menu.menuItemsLiveData.value?.size == 8 }
        menu.goToMenu()
        click(booking, application.getString(R.string.menu_screen_button_paymentMethods))
        // Robolectric does not start the next activity by itself. The request BookingActivity made
        // is taken here and used to build ManagePaymentMethodsFlowActivity.
        val started = booking.nextStartedScreen()!!
        return Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, started).setup().get()
    }

    /** Taps the clickable Compose node that holds the text, once it shows. */
    private fun click(activity: FragmentActivity, text: String) {
        // Searches depth-first from the decor view for the ViewRootForTest. If no Compose root is
        // attached yet, the !! throws, and the runCatching below absorbs that.
        fun root(): SemanticsNode {
            fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
                ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        }
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            // here holds the nearest clickable ancestor. For example, a clickable row holding a
            // plain Text node resolves to the row.
            val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            // The match ignores case, so a label drawn in capitals still matches the string
            // resource.
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        // runCatching turns a missing root into null, so settle keeps polling until the node
        // appears.
        val node = settle { runCatching { find(root(), null) }.getOrNull() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling after the click lets the posted navigation run before the caller looks for the
        // started screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and the IO work it waits for) until [value] gives true or a value, at most 15 s. */
    private fun <T : Any> settle(value: () -> T?): T {
        // Runs at most 150 rounds. Each round advances the looper's clock by 100 ms and then
        // sleeps 100 ms of real time, so background work can finish.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // false counts as not reached, like null or an exception, so Boolean conditions and
            // value lookups share this helper. For example, settle { !dialog.isShowing } returns
            // true once the dialog is gone.
            runCatching(value).getOrNull()?.takeIf { it != false }?.let { return it }
            Thread.sleep(100)
        }
        // The failure message includes the backend's request log, to show what had been sent when
        // the wait gave up.
        error("condition not reached; requests: ${standIn.backend.requests()}")
    }
}
