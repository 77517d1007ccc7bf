package app.ride

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.CardForm
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookNow
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * D: a booking the backend holds until its payment is authorized shows the authorization; Stripe
 * confirms the payment intent and, once its result is back, the booking is confirmed and ride
 * tracking opens.
 */
@RunWith(AndroidJUnit4::class)
class PaymentAuthorizationTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = SignedInStandIn()
    private var screen: ActivityController<BookingActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aBookingThatNeedsAuthorizationGoesOnOnceAuthorized() {
        pauseFrames()
        standIn.storeInApp(application)
        standIn.backend.setBookingStepMillis(3_600_000)
        standIn.backend.setAuthorizationRequired(true)
        val controller = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }
        val navHost = controller.get().supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)

        await { navHost.childFragmentManager.fragments.lastOrNull() as? PaymentAuthorizationConfirmationFragment }
        // Stripe's SDK confirms the payment intent and hands its result back through its relay activity.
        await {
            shadowOf(controller.get()).peekNextStartedActivityForResult()
                ?.takeIf { it.intent.component?.className?.startsWith("com.stripe.") == true }
        }
        CardForm.relayStripeResult(controller)
        rideTracking(navHost)
    }
}
