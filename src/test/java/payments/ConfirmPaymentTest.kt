package payments

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.current.TripRepository
import app.booking.request.BookingStatus2
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import app.result2.Result
import app.result2.Status
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import elnovia.viewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookNow
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * E6: a card payment the backend asks to confirm (its payment intent's client secret) is confirmed
 * through Stripe from the current screen; once Stripe's result is back, the current booking awaits
 * the booking's confirmation.
 */
@RunWith(AndroidJUnit4::class)
class ConfirmPaymentTest {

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
    fun aConfirmedPaymentLeavesTheBookingAwaitingItsConfirmation() {
        pauseFrames()
        standIn.storeInApp(application)
        standIn.backend.setBookingStepMillis(3_600_000)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)
        await { rideTracking(navHost).viewModel.viewState.value?.bookingId }

        val component = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent
        val payments = component.confirmPaymentUseCase()
        assertEquals(Status.Loading, runBlocking { payments.confirmPayment("pm_card_visa", "pi_3Kx7_secret_Qz9") })
        // Stripe's SDK confirms the intent and hands its result back through its relay activity.
        val started = await {
            shadowOf(booking).nextStartedActivityForResult?.takeIf { it.intent.component?.className?.startsWith("com.stripe.") == true }
        }
        @Suppress("UNCHECKED_CAST")
        val relay = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
        val result = shadowOf(relay.get()).resultIntent
        relay.pause().stop().destroy()
        val confirmed = GlobalScope.async(Dispatchers.IO) { payments.confirmPaymentResult(started.requestCode, result) }
        assertEquals(Status.Loading, await { confirmed.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } })

        val trips = DaggerAppComponent::class.java.getDeclaredField("tripRepository").apply { isAccessible = true }
            .get(component).let { (it as dagger.internal.Provider<*>).get() as TripRepository }
        val current = runBlocking { trips.getTripHistory() } as Result.SuccessResult
        assertEquals(BookingStatus2.REQUIRES_BOOKING_CONFIRMATION, current.data.status)
    }
}
