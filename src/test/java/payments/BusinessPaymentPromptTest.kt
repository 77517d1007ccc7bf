/*
 * Drives BookingActivity under Robolectric through the business-payment confirmation dialog. setUp
 * gives the SignedInStandIn's backend a business account before any activity exists. The test
 * waits for a priced offer, then taps the booking button twice. The first dialog is dismissed with
 * its negative button, and no booking request may appear. The second dialog is accepted with its
 * checkbox ticked, which must lead to ride tracking, a booking request and a stored preference
 * flag. The prompt helper tells the dialogs apart by reference, so the second wait cannot return
 * the first dialog.
 */
package payments

import android.app.Application
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.ConfigModule
import app.preferences.KeyValuePreferencesStore
import app.result2.Result
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.openOfferSheet
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * The business-payment prompt, from the booking screen against the backend stand-in: a
 * user with a card and an employer's business account who books by card is asked first; cancel
 * books nothing and the next tap asks again; Yes with "don't ask again" ticked books and puts the
 * prompt away.
 */
@RunWith(AndroidJUnit4::class)
class BusinessPaymentPromptTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Nullable, so tearDown can skip the lifecycle calls when a test fails before the activity is
     * built.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        pauseFrames()
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        // The business account is added before the activity is built, so it is already in place
        // when the screen first asks the backend.
        standIn.backend.addBusinessAccount("passenger@example.com", "ba_acme_invoice", "ba_acme", "Acme Ltd")
    }

    @After
    fun tearDown() {
        // The activity goes through pause, stop and destroy before the SignedInStandIn stops and
        // the Firebase instances are cleared.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aCardBookingIsAskedAboutTheBusinessAccountUntilPutAway() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        // takeIf turns an offer with an empty fare into null, so this lambda yields nothing until
        // a priced offer is selected.
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        // The draft is paid by the user's card (the backend's default).
        await { sheet.fare.value?.takeIf { it.isSelected } }

        sheet.bookingState.value!!.onClick()
        // prompt(null) accepts any showing dialog that has the checkbox. The result is kept so the
        // second wait can exclude it.
        val first = await { prompt(null) }
        assertEquals(application.getString(R.string.favourite_payment_method_business_payment_methods),
            first.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_with_checkbox_message)!!.text.toString())
        assertEquals(application.getString(R.string.favourite_payment_method_business_payment_methods_dont_ask_again),
            first.findViewById<CheckBox>(R.id.layout_custom_confirmation_dialog_with_checkbox_checkbox)!!.text.toString())
        // The negative button must book nothing: the next line expects no booking request in the
        // log.
        first.findViewById<Button>(R.id.layout_custom_confirmation_dialog_with_checkbox_negative_btn)!!.performClick()
        assertTrue(standIn.backend.requests().none { it.startsWith("POST /v2/bookings/request") })

        // A second tap on the same button must show a new dialog. prompt(first) finds it by
        // excluding the first dialog by reference.
        sheet.bookingState.value!!.onClick()
        val second = await { prompt(first) }
        // The checkbox is ticked before the positive click. The
        // HAS_SEEN_BUSINESS_PAYMENT_SELECTED_PROMPT flag is checked for this at the end.
        second.findViewById<CheckBox>(R.id.layout_custom_confirmation_dialog_with_checkbox_checkbox)!!.isChecked = true
        second.findViewById<Button>(R.id.layout_custom_confirmation_dialog_with_checkbox_positive_btn)!!.performClick()

        // The booking request is looked for only after rideTracking on the nav host has returned.
        rideTracking(navHost)
        assertTrue(standIn.backend.requests().any { it.startsWith("POST /v2/bookings/request passenger@example.com") })
        // A new KeyValuePreferencesStore over the application's key-value store reads the flag
        // that the accepted dialog wrote. The read must give SuccessResult(true).
        val preferences = KeyValuePreferencesStore(ConfigModule().provideKeyValueStore(application))
        assertEquals(Result.SuccessResult(true), preferences.getBoolean("HAS_SEEN_BUSINESS_PAYMENT_SELECTED_PROMPT"))
    }

    /** The prompt showing, other than [before]. */
    private fun prompt(before: AlertDialog?): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it !== before && it.findViewById<CheckBox>(R.id.layout_custom_confirmation_dialog_with_checkbox_checkbox) != null }
}
