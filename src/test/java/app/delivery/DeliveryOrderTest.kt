package app.delivery

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import app.address2.AddressItemSuggestionModel
import app.delivery2.DeliveryOrderViewModel2
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment
import com.belronex.booking.presentation.delivery.payment.DeliveryPaymentMethodListBottomSheetFragment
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
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.authorizeThroughStripe
import testsupport.pauseFrames
import testsupport.rideTracking
import testsupport.deleteThroughCardActions
import testsupport.await
import testsupport.get
import testsupport.pickAddresses
import app.pickupaddress.PickupAddressViewModel
import nt.PaymentMethodItemModel
import app.payment.cardsheet.DeliveryCreditCardActionsBottomSheetFragment
import com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardFragment
import prebook.choose
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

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

    /**
     * The booking screen with its addresses set (by default the pickup where the map was dragged
     * to, the Atomium), then the delivery button and the order form's view model.
     */
    private fun openForm(setAddresses: (BookingActivity, PickupAddressViewModel) -> Unit = ::dragToAtomium): Pair<Fragment, DeliveryOrderViewModel2> {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        setAddresses(booking, panel)
        // Delivery is on at the stand-in: the booking screen shows the delivery button.
        await { panel.pickupViewModel.deliveryChip.value }.onClick()
        return navHost to await { (navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment)?.viewModel() }
    }

    private fun dragToAtomium(booking: BookingActivity, panel: PickupAddressViewModel) {
        await { booking.googleMap }.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.8949, 4.3415), 16f))
        drag(booking)
        await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.startsWith("Atomium") } }
    }

    /** A short drag of the map: the pickup moves to where it comes to rest. */
    private fun drag(booking: BookingActivity) {
        val view = booking.binding.mapView
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, 100f, 100f + 10f * step, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..3).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 3)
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
        // The device's place (the map's pickup) is the drop-off; the pickup is searched.
        assertTrue(await { form.errorEvents.value.value?.takeIf { it.isNotEmpty() } }.startsWith("Atomium"))
        pick(navHost, { await { form.navigationEvents.value.onClick }() }, "Sainte-Catherine")
        assertTrue(await { form.navigationEvents.value.value?.takeIf { it.contains("Sainte-Catherine") } } != null)
        // The name comes from the profile; the order reference is typed.
        assertEquals("Pat Passenger", await { form.validationEvents.value.value?.takeIf { it.isNotEmpty() } })
        form.dismissEvents.value.onValueChange("ORD-42", null)
        // The courier's fare and the user's card make the payment row.
        val payment = await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }
        assertTrue(payment.cellModel.value.orEmpty(), payment.cellModel.value.orEmpty().isNotEmpty())

        form.deliveryAddressState.value!!.onClick()

        // Confirmed on the stand-in, ride tracking's pending screen opens. The main looper is run
        // task by task: the pending screen's composition never lets it go idle under Robolectric.
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (NavHostFragment.findNavController(navHost).currentDestination?.id != R.id.nav_graph_ride_tracking_pending_ride_tracking) {
            assertTrue("ride tracking did not open", tasks++ < 20000)
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // The activity is left as it is: its teardown would run the pending screen's frames.
        screen = null
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /v2/bookings/request passenger@example.com") })
        val confirm = calls.singleOrNull { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
            ?: throw AssertionError(calls.toString())
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertTrue(placed.toString(), placed["offerId"].asText().startsWith("swift-courier"))
        assertTrue(placed.toString(), placed["notes"].asText().contains("Pat Passenger"))
        assertTrue(placed.toString(), placed["notes"].asText().contains("ORD-42"))
    }

    /** Pickup and destination set on the booking screen (swapped for the courier): the form prices and places the order. */
    @Test
    fun theFormOpenedWithTheBookingsAddressesShowsTheFareAndPlacesTheOrder() {
        pauseFrames()
        val (navHost, form) = openForm { _, panel -> pickAddresses(panel) }
        // The form loads its addresses off the main thread.
        await { form.navigationEvents.value.value?.takeIf { it.startsWith("Atomium") } }
        await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }

        form.deliveryAddressState.value!!.onClick()

        rideTracking(navHost)
        assertTrue(standIn.backend.requests().any { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) })
        screen = null
    }

    /** With no address on the booking screen, the form's titled fields open their searches, which fill them. */
    @Test
    fun theFormOpenedWithNoAddressFillsItsFieldsFromTheirSearches() {
        val (navHost, form) = openForm { _, _ -> }
        assertEquals(application.getString(R.string.delivery_form_pickup_title), await { form.navigationEvents.value.title })
        assertEquals(application.getString(R.string.delivery_form_destination_title), await { form.errorEvents.value.title })

        pick(navHost, { await { form.navigationEvents.value.onClick }() }, "Sainte-Catherine")
        pick(navHost, { await { form.errorEvents.value.onClick }() }, "Atomium")

        await { form.navigationEvents.value.value?.takeIf { it.contains("Sainte-Catherine") } }
        await { form.errorEvents.value.value?.takeIf { it.startsWith("Atomium") } }
        await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }
    }

    /**
     * An order the backend holds until its payment is authorized opens the authorization; once
     * Stripe's result for the payment intent is back, the order is confirmed and ride tracking opens.
     */
    @Test
    fun anOrderWhosePaymentNeedsAuthorizingGoesOnOnceAuthorized() {
        pauseFrames()
        standIn.backend.setAuthorizationRequired(true)
        val (navHost, form) = openForm()
        await { form.errorEvents.value.value?.takeIf { it.isNotEmpty() } }
        pick(navHost, { await { form.navigationEvents.value.onClick }() }, "Sainte-Catherine")
        await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }

        form.deliveryAddressState.value!!.onClick()

        authorizeThroughStripe(navHost, screen!!)
        rideTracking(navHost)
        assertTrue(standIn.backend.requests().any { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) })
        screen = null
    }

    @Test
    fun aMissingPickupOrNameShowsTheInlineErrorAndBooksNothing() {
        val (_, form) = openForm()
        await { form.validationEvents.value.value?.takeIf { it.isNotEmpty() } }
        form.validationEvents.value.onValueChange("", null)

        form.deliveryAddressState.value!!.onClick()

        val error = application.getString(R.string.delivery_form_inline_error_message)
        assertEquals(error, await { form.validationEvents.value.errorText })
        // The pickup is empty (the map's place became the drop-off).
        assertEquals(error, form.navigationEvents.value.errorText)
        assertNull(form.errorEvents.value.errorText)
        // The order reference is not required.
        assertNull(form.dismissEvents.value.errorText)
        assertFalse(standIn.backend.requests().any { it.startsWith("POST /v2/bookings/request") })
    }

    /**
     * The payment row opens the user's payment methods and the schedule button the date sheet: the
     * card picked in the one and the time picked in the other go with the order, a pre-booked
     * delivery whose summary opens.
     */
    @Test
    fun thePickedPaymentMethodAndDateGoWithTheOrder() {
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val (navHost, form) = openForm()
        await { form.errorEvents.value.value?.takeIf { it.isNotEmpty() } }
        pick(navHost, { await { form.navigationEvents.value.onClick }() }, "Sainte-Catherine")
        val before = await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }

        // The payment sheet lists the user's cards; the other one is picked, then the sheet closed.
        before.cellModel.onClick()
        val list = await {
            navHost.childFragmentManager.fragments.filterIsInstance<DeliveryPaymentMethodListBottomSheetFragment>().singleOrNull()?.viewModel
        }
        await {
            list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()
                ?.firstOrNull { !it.isSelected && it.cellModel.id == "pm_card_mastercard" }
        }.cellModel.onClick()
        await { form.offerState.value?.takeIf { it.cellModel.value != before.cellModel.value } }
        list.onDismiss()
        await { navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment }

        // The date sheet's pickers give tomorrow at noon, which the schedule row then shows.
        await { form.paymentMethodState.value?.takeIf { it.isVisible } }.scheduleButton.onClick()
        val picker = await {
            navHost.childFragmentManager.fragments.filterIsInstance<DeliveryDateBottomSheetFragment>().singleOrNull()?.viewModel
        }
        await { picker.timeText.value?.takeIf { it.isNotEmpty() } }
        val tomorrow = ZonedDateTime.now().plusDays(1).withHour(12).withMinute(0).withSecond(0).withNano(0)
        choose(picker, tomorrow)
        picker.onSelectDateTimeConfirm()
        val shown = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm").format(tomorrow)
        await { form.paymentMethodState.value?.takeIf { it.scheduledDate == shown } }
        await { navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment }

        form.deliveryAddressState.value!!.onClick()

        val confirm = await {
            standIn.backend.requests().firstOrNull { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        }
        await { navHost.childFragmentManager.fragments.singleOrNull() as? PrebookingConfirmationFragment }
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertEquals("PREBOOKING", placed["scheduleType"].asText())
        assertEquals(tomorrow.toInstant(), ZonedDateTime.parse(placed["pickupTime"].asText()).toInstant())
        assertTrue(placed.toString(), placed["payment"].toString().contains("pm_card_mastercard"))
        assertTrue(placed.toString(), placed["offerId"].asText().startsWith("swift-courier"))
    }

    /** A saved card's more-options in the payment sheet opens its actions; deleted there, it leaves the sheet's list. */
    @Test
    fun aCardsActionsFromThePaymentSheetDeleteIt() {
        val (navHost, list, actions) = openCardActions()
        fun cards() = list.paymentMethodsLiveData.value.orEmpty().filterIsInstance<PaymentMethodItemModel>().map { it.cellModel.id }
        deleteThroughCardActions(actions)
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is DeliveryCreditCardActionsBottomSheetFragment } } }
        await { Unit.takeIf { cards().isNotEmpty() && "pm_card_mastercard" !in cards() } }
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_mastercard passenger@example.com"))
    }

    /** The card actions' edit opens the card's form, filled from the backend. */
    @Test
    fun aCardsEditFromThePaymentSheetOpensItsForm() {
        val (navHost, _, actions) = openCardActions()
        actions.first { it.text == application.getString(R.string.edit_label) }.onClick()
        val form = await { navHost.childFragmentManager.fragments.filterIsInstance<DeliveryEditCardFragment>().singleOrNull()?.viewModel }
        await { form.expiryFieldState.value.value.takeIf { it == "1230" } }
        assertEquals("**** **** **** 4444", form.numberFieldState.value.value)
        assertTrue(standIn.backend.requests().contains("GET /v2/payment/methods/pm_card_mastercard passenger@example.com"))
    }

    /** The order form with a destination; its payment sheet; a saved Mastercard's actions sheet items. */
    private fun openCardActions(): Triple<Fragment, app.payment3.PaymentViewModel, List<app.toolbar.ListItemActionModel>> {
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val (navHost, form) = openForm()
        await { form.errorEvents.value.value?.takeIf { it.isNotEmpty() } }
        pick(navHost, { await { form.navigationEvents.value.onClick }() }, "Sainte-Catherine")
        await { form.offerState.value?.takeIf { it.cellModel.label.orEmpty().contains("€") } }.cellModel.onClick()
        val list = await {
            navHost.childFragmentManager.fragments.filterIsInstance<DeliveryPaymentMethodListBottomSheetFragment>().singleOrNull()?.viewModel
        }
        await { list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()?.firstOrNull { it.cellModel.id == "pm_card_mastercard" } }
            .cellModel.moreOptions!!.onClick!!.invoke()
        val actions = await {
            navHost.childFragmentManager.fragments.filterIsInstance<DeliveryCreditCardActionsBottomSheetFragment>().singleOrNull()
                ?.viewModel?.items?.value?.takeIf { it.isNotEmpty() }
        }
        return Triple(navHost, list, actions)
    }
}
