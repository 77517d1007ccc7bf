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
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn

/**
 * The side menu's payment methods, from the launcher's booking screen, against the backend stand-in:
 * the menu entry opens the manage-payment-methods flow, which lists the user's saved cards.
 */
@RunWith(AndroidJUnit4::class)
class PaymentMethodsTest {

    private lateinit var standIn: SignedInStandIn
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
        settle { shows(methods, "Visa •••• 4242") }
        assertTrue(standIn.backend.requests().toString(),
            standIn.backend.requests().any { it.startsWith("GET /v2/payment/methods/me") })
        assertTrue(shows(methods, application.getString(R.string.payment_method_list_section_heading_personal)))
    }

    @Test
    fun deletingACardAsksToConfirmAndRemovesIt() {
        standIn = SignedInStandIn()
        val methods = openPaymentMethods()
        settle { shows(methods, "Visa •••• 4242") }
        click(methods, application.getString(R.string.edit))
        click(methods, application.getString(R.string.delete_label))
        settle { shows(methods, application.getString(R.string.generic_confirm)) }
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE") })
        click(methods, application.getString(R.string.generic_confirm))
        settle { !shows(methods, "Visa •••• 4242") }
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_visa passenger@example.com"))
    }

    @Test
    fun pickingACardMakesItTheDefaultAndMarksIt() {
        standIn = SignedInStandIn()
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 11, 2031)
        val methods = openPaymentMethods()
        settle { shows(methods, "Mastercard •••• 4444") }
        assertTrue(!shows(methods, "✓"))
        click(methods, "Mastercard •••• 4444")
        settle { shows(methods, "✓") && standIn.backend.requests().any { it.startsWith("POST /v1/payment/methods/pm_card_mastercard") } }
    }

    @Test
    fun aValidCardIsAddedAndShows() {
        standIn = SignedInStandIn("new.passenger@example.com")
        run {
            val newUser = standIn
            val methods = openPaymentMethods()
            openAddCard(methods)
            fill(methods, "4242424242424242", "1230", "123", "Pat Passenger", "Belgium")
            click(methods, application.getString(R.string.payments_screen_button_save))
            // Stripe's SDK hands its confirmation to its relay screen, whose answer comes back to the flow.
            val relay = settleFor { shadowOf(methods).nextStartedActivityForResult }
            val relayed = Robolectric.buildActivity(Class.forName(relay.intent.component!!.className) as Class<android.app.Activity>,
                relay.intent).setup().get()
            shadowOf(methods).receiveResult(relay.intent, shadowOf(relayed).resultCode, shadowOf(relayed).resultIntent)
            settle { shows(methods, "Visa •••• 4242") }
            assertTrue(newUser.backend.requests().toString(),
                newUser.backend.requests().any { it.startsWith("POST /v1/payment/methods/pm_visa_") })
        }
    }

    @Test
    fun anInvalidNumberAndAPastExpiryShowTheFormsErrors() {
        standIn = SignedInStandIn("other.passenger@example.com")
        run {
            val newUser = standIn
            val methods = openPaymentMethods()
            openAddCard(methods)
            fill(methods, "4242424242424241", "0120", "123", "Pat Passenger", "Belgium")
            click(methods, application.getString(R.string.payments_screen_button_save))
            settle {
                shows(methods, application.getString(R.string.payment_method_add_card_invalid_card_number)) &&
                    shows(methods, application.getString(R.string.payment_method_add_card_invalid_expiry_date))
            }
            assertTrue(newUser.backend.requests().none { it.startsWith("POST /v1/payment/methods") })
        }
    }

    /** The list's add-card action opens the add-card form. */
    private fun openAddCard(methods: ManagePaymentMethodsFlowActivity) {
        val add = app.ui.attrs.ButtonTextFormatter.formatButtonText(application.getString(R.string.payments_screen_button_addCreditCard))
        settle { shows(methods, add) }
        click(methods, add)
        settle { shows(methods, application.getString(R.string.payments_screen_button_save)) && editable(methods).size >= 5 }
    }

    /** Types into the form's fields in their order: number, expiry, CVC, name, country. */
    private fun fill(activity: FragmentActivity, vararg values: String) {
        values.forEachIndexed { index, value ->
            val field = editable(activity)[index]
            field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun editable(activity: FragmentActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null }) + node.children.flatMap { all(it) }
        return runCatching { all(root(activity)) }.getOrDefault(emptyList())
    }

    private fun <T : Any> settleFor(value: () -> T?): T {
        var found: T? = null
        settle { value()?.also { found = it } != null }
        return found!!
    }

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
        val started = shadowOf(booking).nextStartedActivity
        assertEquals(ManagePaymentMethodsFlowActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, started).setup().get()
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
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(100)
        }
        assertTrue("condition not reached", done())
    }
}
