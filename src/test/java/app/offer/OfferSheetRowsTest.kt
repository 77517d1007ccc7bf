/*
 * Robolectric tests that drive the booking screen's offer sheet through its view models and check,
 * against the `standIn` backend, what each sheet row leads to. A test builds `BookingActivity` and
 * reaches the sheet through `openSheet`. It then works the sheet's options, the fragment each
 * option opens in the nav host, and any dialogs. Last, `placedBooking` reads the confirmed booking
 * back from the backend. `setUp` makes a fresh backend per test, `openSheet` records `screen` and
 * `navHost` for the helpers, and `tearDown` winds both down. Sub-screens are found as the nav
 * host's single child fragment, so each such wait only passes once that fragment is alone on top.
 */
package app.offer

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.pickupaddress.PickupAddressViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.offer.CouponsFragment
import com.belronex.booking.presentation.offer.NotesFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment
import com.belronex.core.presentation.AddressFieldType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import coupon2.CouponAddedCellModel
import creditcard.actions.CreditCardActionsBottomSheetFragment
import com.belronex.booking.presentation.delivery.editcard.DeliveryEditCardFragment
import nt.PaymentMethodItemModel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import org.robolectric.shadows.ShadowLog
import testsupport.await
import testsupport.deleteThroughCardActions
import testsupport.rideTracking
import testsupport.get
import testsupport.openOfferSheet
import testsupport.SignedInStandIn
import testsupport.cardStandIn
import testsupport.nextStartedScreen

/**
 * C5, C9, C10 from the offer sheet: the booking confirmation the sheet asks for, a promo code (an
 * unknown one refused, a valid one on the offer and the booking), a note to the driver sent with
 * the booking and the payment method picked from the user's list.
 */
@RunWith(AndroidJUnit4::class)
class OfferSheetRowsTest {

    /**
     * Application context used both to build the backend and for every `getString` lookup the
     * assertions compare against.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in `setUp` before each test; tests, helpers and `tearDown` all use this one
     * instance.
     */
    private lateinit var standIn: SignedInStandIn
    /**
     * Nullable so `tearDown` skips the activity lifecycle when a test fails before building the
     * screen; set by `openSheet` and by the no-card test.
     */
    private var screen: ActivityController<BookingActivity>? = null
    /**
     * Set together with `screen`; every helper that looks for a child fragment reads it, so those
     * helpers only work after the activity is built.
     */
    private lateinit var navHost: Fragment

    @Before
    fun setUp() {
        // The tests assume this backend already holds a card with id `pm_card_visa` for the user,
        // as the delete test's check that it is still listed shows.
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        // Each controller call returns the controller, so the chain runs pause, stop and destroy
        // in lifecycle order; a null `screen` skips it all.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        // Clears the FirebaseApp instances so the next test's application can initialise Firebase
        // again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun bookNowAsksForConfirmationWhenRequired() {
        // `commit` writes synchronously, so the flag is stored before `openSheet` builds the
        // activity that reads it.
        application.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putBoolean("booking_confirmation_required", true).commit()
        val sheet = openSheet()
        // `openSheet` has already waited for a selected fare, so the booking button's state is
        // expected to be set here.
        sheet.bookingState.value!!.onClick()

        val dialog = shownDialog()
        assertEquals(application.getString(R.string.offer_booking_confirmation_message), message(dialog))
        // Request log lines start with method and path, so a prefix check proves no booking
        // request went out before the dialog was answered.
        assertTrue(standIn.backend.requests().none { it.startsWith("POST /v2/bookings/request") })
        // The positive button confirms; `placedBooking` then waits for the confirm call this
        // should trigger.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val placed = placedBooking()
        assertEquals("NEW", placed["status"].asText())
    }

    @Test
    fun anUnknownCodeIsRefusedAndAPickedOneIsOnItsFleetsOfferAndTheBooking() {
        val sheet = openSheet()
        val coupons = openCoupons(sheet)
        // A code the backend does not know; `await` hands back the button state once it turns
        // enabled, and the click submits it.
        coupons.onInputUpdated("NOPE")
        await { coupons.buttonState.value?.takeIf { it.isEnabled } }.onClick()
        val refused = shownDialog()
        assertEquals(application.getString(R.string.promo_code_invalid_error_description), message(refused))
        // Dismissed so that `shownDialog`, which takes the last showing dialog, cannot match this
        // one again.
        refused.dismiss()

        // Typed in lower case while the valid code is upper case, so the test also expects the
        // entry to be accepted whatever its case.
        coupons.onInputUpdated("welcome5")
        await { coupons.buttonState.value?.takeIf { it.isEnabled } }.onClick()
        // WELCOME5 is City Taxi Brussels' code, the fleet shown first: its discount is on the offer, the promo option marked.
        pickCoupon(sheet, coupons)
        // Waits until the promo option's badge is visible, which marks a coupon as applied to the
        // offer.
        await { option(sheet, R.string.promo_code_offer_button_title).badge.takeIf { it.isVisible } }
        // Another fleet drops it, and back on City Taxi Brussels it is gone until picked again.
        for (fleet in listOf("Green Cabs", "City Taxi Brussels")) {
            // `single` needs exactly one tab per fleet name, and `onClick(it.id)` selects that
            // tab; the loop visits the other fleet first, then comes back.
            val tab = sheet.offers.value!!.single { it.text == fleet }.also { it.onClick(it.id) }
            // The selected offer counts as this fleet's only when its id starts with the tab id
            // and its fare is filled in, so the check never reads the offer left over from the
            // previous tab.
            val offer = await { sheet.selectedOfferItem.value?.takeIf { it.id.startsWith(tab.id) && it.fare.isNotEmpty() } }
            assertFalse(offer.coupon!!.canShowProperty)
        }
        // The coupon list is opened and the coupon picked a second time; `pickCoupon` asserts the
        // -5.00 discount again.
        pickCoupon(sheet, openCoupons(sheet))

        // Booking is only pressed once the fare is selected again after the coupon change.
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()
        val pricing = placedBooking()["pricing"]
        assertEquals("Welcome", pricing["discounts"].single()["displayName"].asText())
        // Totals must differ by exactly the 5.0 discount (to 0.001): for example 23.40 without the
        // discount must give 18.40.
        assertEquals(pricing["totalPriceWithoutDiscount"].asDouble() - 5.0, pricing["totalPrice"].asDouble(), 0.001)
    }

    @Test
    fun theNoteToTheDriverIsSentWithTheBooking() {
        val sheet = openSheet()
        // `option` matches the sheet's row by its text, so the notes row is found by its string
        // resource.
        option(sheet, R.string.booking_screen_button_notes).onClick()
        // Returns the notes view model once `NotesFragment` is the nav host's only child.
        val notes = await { (navHost.childFragmentManager.fragments.singleOrNull() as? NotesFragment)?.viewModel }
        notes.uiState.value.onValueChange("Gate B, by the bakery", null)
        // The toolbar action is only enabled once the note is entered; `action()` saves the note
        // and leads back to the sheet.
        await { notes.toolbarState.value?.toolbarAction?.takeIf { it.enabled } }.action()

        await { navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment }
        // A visible badge on the notes row shows the sheet kept the note.
        await { option(sheet, R.string.booking_screen_button_notes).badge.takeIf { it.isVisible } }
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()
        assertEquals("Gate B, by the bakery", placedBooking()["notes"].asText())
    }

    @Test
    fun thePaymentMethodPickedInTheListPaysTheBooking() {
        // Adds a second card for the user, so the list has a card that is not the current one.
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val sheet = openSheet()
        val before = await { sheet.paymentLiveData.value }.cell
        before.onClick()
        val list = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PaymentMethodListBottomSheetFragment)?.viewModel }
        // Takes the first card row that is not selected and whose id starts with `pm_card`; of the
        // two cards, this is whichever one is not the current method.
        val other = await {
            list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()
                ?.firstOrNull { !it.isSelected && it.cellModel.id.orEmpty().startsWith("pm_card") }
        }
        other.cellModel.onClick()

        // The list closes and the sheet's payment row shows the picked card, which pays the booking.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment }
        // Waits until the payment row's title differs from the one captured before, that is, until
        // the pick reached the sheet.
        await { sheet.paymentLiveData.value?.cell?.title?.takeIf { it != before.title } }
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()
        // Checks the payment node's JSON text for the picked card's id, whatever shape that node
        // has.
        assertTrue(placedBooking()["payment"].toString().contains(other.cellModel.id!!))
    }

    @Test
    fun aCardsActionsFromTheListDeleteIt() {
        val (list, actions) = openCardActions()
        // A local function, so every call re-reads the live data and the waits below see the
        // reloaded list.
        fun cards() = list.paymentMethodsLiveData.value.orEmpty().filterIsInstance<PaymentMethodItemModel>().map { it.cellModel.id }
        deleteThroughCardActions(actions)

        // Deleted on the stand-in; the sheet closes and the list, loaded again, no longer has it.
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is CreditCardActionsBottomSheetFragment } } }
        // The Mastercard must be gone while the Visa stays, which shows only the chosen card was
        // removed.
        await { Unit.takeIf { "pm_card_mastercard" !in cards() && "pm_card_visa" in cards() } }
        // Request log entries read as method, path and user separated by spaces; this exact line
        // proves the backend got the delete for this user.
        assertTrue(standIn.backend.requests().contains("DELETE /v1/payment/methods/pm_card_mastercard passenger@example.com"))
    }

    /** The card actions' edit opens the card's form, filled from the backend. */
    @Test
    fun aCardsEditFromTheListOpensItsForm() {
        val (_, actions) = openCardActions()
        // Picks the actions item labelled with the edit string; `first` fails if there is none.
        actions.first { it.text == application.getString(R.string.edit_label) }.onClick()
        // Uses `filterIsInstance` rather than a single-child check, since other fragments may
        // still be among the nav host's children when the form opens.
        val form = await { navHost.childFragmentManager.fragments.filterIsInstance<DeliveryEditCardFragment>().singleOrNull()?.viewModel }
        // The card was added with month 12 and year 2030, and the form shows the expiry as the
        // digits 12 and 30, giving "1230".
        await { form.expiryFieldState.value.value.takeIf { it == "1230" } }
        // Only the last four digits, 4444, are given to the backend, so the number field holds
        // them behind a mask.
        assertEquals("**** **** **** 4444", form.numberFieldState.value.value)
    }

    /** With no card saved, the list's add-card row opens the add-card flow. */
    @Test
    fun withNoCardTheListsAddCardOpensTheAddCardFlow() {
        // JSON body naming the payment provider from the app's resources, sent with the delete.
        val body = "{\"paymentProviderName\":\"${application.getString(R.string.payment_provider_name)}\"}"
        // A direct DELETE against the backend's base URL, sent before the screen exists, removes
        // the user's only card.
        val delete = Request.Builder().url(standIn.backend.apiBaseUrl() + "v1/payment/methods/pm_card_visa")
            .delete(body.toRequestBody("application/json".toMediaType())).build()
        // `close()` releases the response; only the deletion on the backend matters here.
        standIn.client.build().newCall(delete).execute().close()
        // Without a card no fare is chosen yet: the sheet is only opened.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        // `openOfferSheet` is called directly rather than `openSheet`, because `openSheet` waits
        // for a selected fare that never comes here.
        val sheet = openOfferSheet(navHost)
        await { sheet.paymentLiveData.value }.cell.onClick()
        val list = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PaymentMethodListBottomSheetFragment)?.viewModel }
        // The first action row in the list is the add-card row; its `onClick` is nullable, hence
        // `!!`.
        await { list.paymentMethodsLiveData.value?.filterIsInstance<nt.PaymentMethodActionModel>()?.firstOrNull() }.onClick!!()
        val started = screen!!.get().nextStartedScreen()!!
        // The next started screen must be the add-card flow activity, compared by class name.
        assertEquals(com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity::class.java.name, started.component!!.className)
    }

    /** The sheet's payment list; a saved Mastercard's actions sheet items. */
    private fun openCardActions(): Pair<app.payment.viewmodel.PaymentCardViewModel, List<app.toolbar.ListItemActionModel>> {
        // Same second card as in the payment test, so its actions menu can be reached.
        standIn.backend.addCard("passenger@example.com", "pm_card_mastercard", "mastercard", "4444", 12, 2030)
        val sheet = openSheet()
        await { sheet.paymentLiveData.value }.cell.onClick()
        val list = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PaymentMethodListBottomSheetFragment)?.viewModel }
        val mastercard = await {
            // Waits until the list shows the Mastercard row.
            list.paymentMethodsLiveData.value?.filterIsInstance<PaymentMethodItemModel>()?.firstOrNull { it.cellModel.id == "pm_card_mastercard" }
        }
        // The row's more-options entry and its click are nullable; `!!` fails the test at once if
        // the row has no menu.
        mastercard.cellModel.moreOptions!!.onClick!!.invoke()
        // Waits for the actions sheet to be the nav host's child and for its item list to be
        // non-empty.
        val actions = await {
            navHost.childFragmentManager.fragments.filterIsInstance<CreditCardActionsBottomSheetFragment>().singleOrNull()
                ?.viewModel?.items?.value?.takeIf { it.isNotEmpty() }
        }
        // The list's view model is handed back too, so a caller can re-read its rows after an
        // action.
        return list to actions
    }

    /** From the launcher: destination and pickup picked, the header's OK opens the sheet. */
    private fun openSheet(): OfferViewModelImpl {
        // `setup()` takes the activity through create, start and resume; `also` records the
        // controller for `tearDown`.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        // The booking screen's nav host, holding the sheet and the fragments its rows open.
        navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        // A non-empty fare on the selected offer means pricing arrived for it.
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        // Also waits for the fare to be selected, since the booking button is only pressed after
        // that.
        await { sheet.fare.value?.takeIf { it.isSelected } }
        return sheet
    }

    /** The sheet's promo option opens the coupon list. */
    private fun openCoupons(sheet: OfferViewModelImpl): app.coupons.ZoneViewModel {
        option(sheet, R.string.promo_code_offer_button_title).onClick()
        // The coupon list's view model once `CouponsFragment` is the only child.
        val coupons = await { (navHost.childFragmentManager.fragments.singleOrNull() as? CouponsFragment)?.viewModel }
        // Waits until the input state exists, so `onInputUpdated` has a state to act on.
        await { coupons.inputState.value }
        return coupons
    }

    /** The list's one coupon, tapped: back on the sheet, the selected offer shows its discount. */
    private fun pickCoupon(sheet: OfferViewModelImpl, coupons: app.coupons.ZoneViewModel) {
        // `singleOrNull` keeps waiting until exactly one added coupon row is listed, then taps it.
        await { coupons.itemsState.value?.filterIsInstance<CouponAddedCellModel>()?.singleOrNull() }.cell.onClick()
        // Tapping closes the list; waiting for `OfferFragment` to be alone again confirms the
        // return.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment }
        val offer = await { sheet.selectedOfferItem.value?.takeIf { it.coupon?.canShowProperty == true } }
        // "-5.00" is the 5.0 discount the booking test later checks in the pricing.
        assertEquals("-5.00", offer.coupon!!.property)
    }

    /** The dialog showing a message (not the progress one). */
    private fun shownDialog() = await {
        // Only dialogs with message text count, which leaves out the progress dialog; `lastOrNull`
        // takes the most recently shown one.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && message(it).isNotEmpty() }
    }

    /**
     * Reads the platform message view, giving an empty string when the dialog has none.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()

    /**
     * The sheet's option rows are listed in `paymentMethods`; the row is matched by the resolved
     * title text.
     */
    private fun option(sheet: OfferViewModelImpl, title: Int) =
        await { sheet.paymentMethods.value?.firstOrNull { it.text == application.getString(title) } }

    /** The booking confirmed on the stand-in, as the stand-in keeps it. */
    private fun placedBooking(): JsonNode {
        // Waits until exactly one confirm call, PUT or POST, appears in the request log for the
        // user.
        val confirm = await {
            standIn.backend.requests().singleOrNull { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        }
        // Called with the nav host before the booking is read back, in the same order as in the
        // single-booking test.
        rideTracking(navHost)
        // For "POST /v1/bookings/abc/confirm user", the second space-separated part is
        // "/v1/bookings/abc/confirm"; split on "/" this is ["", "v1", "bookings", "abc",
        // "confirm"], so index 3 gives the id "abc".
        return standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
    }
}
