package app.ride

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belronex.booking.presentation.offer.OfferFragment
import com.vip.taxi.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import testsupport.get
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.authorizeThroughStripe
import testsupport.await
import testsupport.bookNow
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * D: a booking the backend holds until its payment is authorized shows the authorization; Stripe
 * confirms the payment intent and, once its result is back, the booking is confirmed and ride
 * tracking opens. A payment Stripe declines shows the failure, and the booking is given up.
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

        authorizeThroughStripe(navHost, controller)
        rideTracking(navHost)
    }

    @Test
    fun aDeclinedAuthorizationGivesTheBookingUp() {
        pauseFrames()
        standIn.storeInApp(application)
        standIn.backend.setBookingStepMillis(3_600_000)
        standIn.backend.setAuthorizationRequired(true)
        // Stripe's test card that is declined once a payment is charged to it, made the default.
        standIn.backend.addCard("passenger@example.com", "pm_card_chargeDeclined", "visa", "0002", 12, 2030)
        val makeDefault = Request.Builder().url(standIn.backend.apiBaseUrl() + "v1/payment/methods/pm_card_chargeDeclined")
            .post("""{"paymentProviderName":"stripe"}""".toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(makeDefault).execute().use { assertTrue(it.toString(), it.isSuccessful) }
        val controller = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }
        val navHost = controller.get().supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)

        authorizeThroughStripe(navHost, controller)

        // Stripe declined: the authorization failed; closing its notice gives the booking up and the
        // offer sheet shows again, to book anew.
        val failed = application.getString(R.string.elnoVia_dialog_text_preAuthFailed)
        val notice = await {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed
            }
        }
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { navHost.childFragmentManager.fragments.lastOrNull() as? OfferFragment }
        // The booking was never confirmed: no ride is under way.
        assertTrue(standIn.backend.requests().none { it.matches(Regex("POST /v1/bookings/[^/]+/confirm.*")) })
        assertEquals(0, standIn.get("/v2/bookings/active/me").size())
    }
}
