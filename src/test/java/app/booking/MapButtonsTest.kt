package app.booking

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.post
import testsupport.shownNodes

/**
 * The buttons over the booking screen's map, as a user finds them on opening it: the side menu's
 * button, with the rides under way in its badge, opens the drawer; the delivery and pair-and-pay buttons (the pickup panel's chips, loaded
 * as the panel shows) are there. One test in the class: Compose's nested views over the map are
 * not seen to recompose in a later test of the same JVM.
 */
@RunWith(AndroidJUnit4::class)
class MapButtonsTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = SignedInStandIn()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theMenuDeliveryAndPairingButtonsShowOverTheMapAndTheMenuButtonOpensTheDrawer() {
        standIn.storeInApp(application)
        // A ride booked on another device is under way: the menu's button shows it in its badge.
        standIn.post("/v2/bookings/request", """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","payment":{"type":"cash"}}""").let { standIn.post("/v1/bookings/${jacksonObjectMapper().readTree(it)["bookingId"].asText()}/confirm", "{}") }
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        await { button(booking, R.id.activity_booking_delivery_btn)?.takeIf { it.description() == application.getString(R.string.delivery_banner_label_accessibility) } }
        await { button(booking, R.id.activity_booking_pairing_btn)?.takeIf { it.description() == application.getString(R.string.pair_pay_banner_label_accessibility) } }
        val menu = await { button(booking, R.id.activity_booking_menu_btn)?.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "1" } }
        menu.config[SemanticsActions.OnClick].action!!()
        await { booking.menuViewModel.closeMenuLiveData.value?.takeIf { it } }
    }

    /** The tappable node of the Compose view over the map with this id, once it shows. */
    private fun button(booking: BookingActivity, id: Int): SemanticsNode? {
        return booking.binding.root.findViewById<ComposeView>(id)?.shownNodes()?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
}
