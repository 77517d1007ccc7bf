package app.delivery

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import app.address2.AddressItemSuggestionModel
import app.delivery2.DeliveryOrderViewModel2
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get

/**
 * L1 from the booking screen: the delivery button opens the order form; the pickup and drop-off
 * are searched, the name and order reference typed, the user's card pays, and placing the order
 * books the courier on the stand-in and opens ride tracking.
 */
@RunWith(AndroidJUnit4::class)
class DeliveryOrderTest {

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

    /** The booking screen's delivery button, then the order form's view model. */
    private fun openForm(): Pair<Fragment, DeliveryOrderViewModel2> {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        panel.refresh()
        // Delivery is on at the stand-in: the booking screen shows the delivery button.
        await { panel.pickupViewModel.deliveryChip.value }.onClick()
        return navHost to await { (navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment)?.viewModel() }
    }

    /** A form field's search: the query typed, its first matching suggestion picked, back on the form. */
    private fun pick(navHost: Fragment, open: () -> Unit, query: String) {
        open()
        val search = await { (navHost.childFragmentManager.fragments.singleOrNull() as? SearchAddressFragment<*>)?.viewModel }
        await { search.uiStateLiveData.value }.onTextChanged!!(TextFieldValue(query))
        await {
            search.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains(query, true) }
        }.cell.onClick()
        await { navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment }
    }

    @Test
    fun theOrderIsPlacedAndTracked() {
        val (navHost, form) = openForm()
        pick(navHost, { form.navigationEvents.value.onClick!!() }, "Sainte-Catherine")
        pick(navHost, { form.errorEvents.value.onClick!!() }, "Avenue Louise")
        assertTrue(form.navigationEvents.value.value!!.contains("Sainte-Catherine"))
        assertTrue(form.errorEvents.value.value!!.contains("Avenue Louise"))
        // The name comes from the profile; the order reference is typed.
        assertEquals("Pat Passenger", await { form.validationEvents.value.value?.takeIf { it.isNotEmpty() } })
        form.dismissEvents.value.onValueChange("ORD-42", null)
        // The courier's fare and the user's card make the payment row.
        val payment = await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }
        assertTrue(payment.cellModel.value.orEmpty(), payment.cellModel.value.orEmpty().contains("4242"))

        form.deliveryAddressState.value!!.onClick()

        // Confirmed on the stand-in, ride tracking's pending screen opens.
        await {
            NavHostFragment.findNavController(navHost).currentDestination?.id
                ?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking }
        }
        val confirm = standIn.backend.requests().single { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertTrue(placed.toString(), placed["offerId"].asText().startsWith("swift-courier"))
        assertTrue(placed.toString(), placed["notes"].asText().contains("Pat Passenger"))
        assertTrue(placed.toString(), placed["notes"].asText().contains("ORD-42"))
    }

    @Test
    fun aMissingPickupOrNameShowsTheInlineErrorAndBooksNothing() {
        val (_, form) = openForm()
        await { form.validationEvents.value.value?.takeIf { it.isNotEmpty() } }
        form.validationEvents.value.onValueChange("", null)

        form.deliveryAddressState.value!!.onClick()

        val error = application.getString(R.string.delivery_form_inline_error_message)
        assertEquals(error, await { form.validationEvents.value.errorText })
        assertEquals(error, form.navigationEvents.value.errorText)
        // The order reference is not required.
        assertNull(form.dismissEvents.value.errorText)
        assertFalse(standIn.backend.requests().any { it.startsWith("POST /v2/bookings/request") })
    }
}
