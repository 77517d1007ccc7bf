package prebook

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationCaltaRixFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.cardStandIn
import testsupport.tap

/**
 * The booking flow's edit screen after book later, its rows tapped where they show: the pickup and
 * the destination open their address search, the flight row, with no flight yet, offers to add it
 * and opens the flight form (C8), and the time opens the date picker.
 */
@RunWith(AndroidJUnit4::class)
class PreBookingEditRowsTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Null until the test builds the activity, so tearDown only winds down a screen that exists.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun eachRowOpensWhatItShows() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val edit = openPrebookingEdit(navHost).second
        fun tapOpens(text: String, opens: Class<*>) {
            // await retries the tap until the edit screen's Compose view exists and the tap
            // returns a non-null value.
            await { editView(navHost)?.tap(text) }
            // singleOrNull yields null while no fragment, or more than one fragment, of the class
            // is resumed, so await keeps polling.
            await { navHost.childFragmentManager.fragments.singleOrNull { opens.isInstance(it) && it.isResumed } }
        }
        // Waits for exactly two address rows, pickup and destination, and taps each by its field's
        // shown text.
        await { edit.addressState.value?.takeIf { it.size == 2 } }.forEach {
            tapOpens(it.inputFieldModel.value!!, SearchAddressFragment::class.java)
            // Back leaves the address search for the edit screen before the next row is tapped.
            booking.onBackPressedDispatcher.onBackPressed()
        }
        tapOpens(application.getString(R.string.flight_tracker_title), EditPrebookingConfirmationCaltaRixFragment::class.java)
        booking.onBackPressedDispatcher.onBackPressed()
        // The date picker opens over the screen.
        tapOpens(await { edit.passengerState.value?.value }, EditPrebookingConfirmationDateFragment::class.java)
    }

    /**
     * Null until the edit fragment is resumed and its view is a ComposeView.
     */
    private fun editView(navHost: Fragment) = navHost.childFragmentManager.fragments
        .filterIsInstance<EditPrebookingConfirmationFragment>().singleOrNull()?.takeIf { it.isResumed }?.view as? ComposeView
}
