package app.rating

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.rating.BookingRatingFragment
import com.belronex.booking.presentation.rating.PlayStoreRatingDialogFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pickup.PickupViewModel2
import testsupport.SignedInStandIn
import testsupport.get
import testsupport.post
import testsupport.shownNodes
import testsupport.nextStartedScreen

/**
 * A finished ride not rated yet: the booking screen's pickup panel offers it in a banner, whose
 * sheet takes the stars and a comment and sends them to the backend stand-in; a high
 * rating (store_rating_min_stars) then asks for the app's rating in the store, until answered.
 */
@RunWith(AndroidJUnit4::class)
class RideRatingTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theRatingSheetTakesStarsAndFeedbackAndSendsThem() {
        val ride = finishedRide()
        val booking = openBooking()
        val sheet = openRating(booking)
        await { sheet.viewModel.rating.value != null && sheet.viewModel.booking?.bookingId == ride }
        assertFalse(sheet.viewModel.uiState.value?.isEnabled ?: false)
        sheet.viewModel.rating.value!!.onRatingChanged(3f)
        sheet.viewModel.formState.value.onValueChange("Quick and calm", null)
        await { sheet.viewModel.uiState.value?.isEnabled == true }
        sheet.viewModel.uiState.value!!.onClick()

        val rating = await { standIn.get("/v1/bookings/$ride/ratings").takeIf { it.size() == 1 }?.get(0) }
        assertEquals(3, rating["rate"].asInt())
        assertEquals("Quick and calm", rating["comment"].asText())
        // The sheet closes, and the ride, rated and seen now, is offered no more.
        await { screen(booking) is PickupAddressFragment }
        val pickup = (await { (screen(booking) as? PickupAddressFragment)?.viewModel }).pickupViewModel as PickupViewModel2
        // The panel's banners are loaded again as the rating is sent: the banner goes.
        await { true.takeIf { pickup.ratingBanner.value == null } }
        // Three stars don't ask for the app's rating in the store.
        assertFalse(screen(booking) is PlayStoreRatingDialogFragment)
    }

    @Test
    fun aHighRatingAsksForTheAppsRatingInTheStore() {
        finishedRide()
        val booking = openBooking()
        val sheet = openRating(booking)
        await { sheet.viewModel.rating.value != null && sheet.viewModel.booking != null }
        sheet.viewModel.rating.value!!.onRatingChanged(5f)
        await { sheet.viewModel.uiState.value?.isEnabled == true }
        sheet.viewModel.uiState.value!!.onClick()

        // The sheet gives way to the prompt, whose yes opens the app's page in the store.
        val prompt = await { screen(booking) as? PlayStoreRatingDialogFragment }
        val dialog = await { prompt.dialog as? AlertDialog }
        assertEquals(application.getString(com.vip.taxi.R.string.appRating_dialog_title_appRating),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = await { booking.nextStartedScreen() }
        assertEquals("com.android.vending", store.`package`)
        assertEquals(application.packageName, store.data?.getQueryParameter("id"))
        // Answered, it is not asked for again.
        val answer = app.config.ConfigModule().provideKeyValueStore(application)
        await { answer.load(app.ratings.RatingRepositoryImpl.STORE_RATING_PROMPT) is app.result2.Result.SuccessResult }
    }

    @Test
    fun aRatingAfterTheScreenIsRecreatedLoadsThePanelsBannersAgain() {
        val ride = finishedRide()
        standIn.storeInApp(application)
        val controller = Robolectric.buildActivity(BookingActivity::class.java).setup()
        await { screen(controller.get()) as? PickupAddressFragment }
        // The recreated screen keeps its pickup panel's view model, so no new one is built.
        val booking = controller.recreate().get()
        val pickup = (await { (screen(booking) as? PickupAddressFragment)?.viewModel }).pickupViewModel as PickupViewModel2
        await { pickup.ratingBanner.value }
        // The sheet opens as the banner's tap opens it (PlaceBookingCoordinatorImpl.goToRideRating).
        NavHostFragment.findNavController(booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!)
            .navigate(com.vip.taxi.booking.R.id.nav_graph_booking_action_booking_rating, bundleOf("bookingId" to ride))
        val sheet = await { screen(booking) as? BookingRatingFragment }
        sheet.viewModel.uiState.observeForever { }
        await { sheet.viewModel.rating.value != null && sheet.viewModel.booking != null }
        sheet.viewModel.rating.value!!.onRatingChanged(3f)
        await { sheet.viewModel.uiState.value?.isEnabled == true }
        sheet.viewModel.uiState.value!!.onClick()
        await { true.takeIf { pickup.ratingBanner.value == null } }
    }

    @Test
    fun theRulesOfTheFormAndOfTheStoreRatingPrompt() {
        val validator = app.validation.FieldValidator(1000)
        assertFalse(validator.isValid(null, null))
        assertFalse(validator.isValid(0f, "fine"))
        assertTrue(validator.isValid(1f, null))
        assertFalse(validator.isValid(5f, "x".repeat(1001)))
        // From store_rating_min_stars (4) on, a rating asks for the store rating, until the prompt is answered.
        val store = app.config.ConfigModule().provideKeyValueStore(application)
        val prompt = storerating.StoreRatingUseCase(store, application.resources.getInteger(com.vip.taxi.R.integer.store_rating_min_stars))
        kotlinx.coroutines.runBlocking {
            assertEquals(false, (prompt.store(3) as app.result2.Result.SuccessResult).data)
            assertEquals(true, (prompt.store(4) as app.result2.Result.SuccessResult).data)
            store.save(app.ratings.RatingRepositoryImpl.STORE_RATING_PROMPT, app.ratings.RatingRepositoryImpl.DISMISSED, null)
            assertEquals(false, (prompt.store(5) as app.result2.Result.SuccessResult).data)
        }
    }

    /** Books a ride now on the stand-in and moves it on until it is completed. */
    private fun finishedRide(): String {
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","payment":{"type":"cash"}}"""
        val id = jacksonObjectMapper().readTree(standIn.post("/v2/bookings/request", body))["bookingId"].asText()
        standIn.post("/v1/bookings/$id/confirm", "{}")
        repeat(20) {
            if (standIn.get("/v1/bookings/$id")["status"].asText() == "COMPLETED") return id
            standIn.backend.advanceBooking(id)
        }
        throw AssertionError("The ride did not complete")
    }

    private fun openBooking(): BookingActivity {
        standIn.storeInApp(application)
        return Robolectric.buildActivity(BookingActivity::class.java).setup().get()
    }

    /** The pickup panel's banner of the ride not rated yet, tapped. */
    private fun openRating(booking: BookingActivity): BookingRatingFragment {
        val fragment = await { screen(booking) as? PickupAddressFragment }
        (fragment.viewModel.pickupViewModel as PickupViewModel2).refresh()
        // The banner as the panel shows it, in its banner view.
        val banner = await { fragment.binding.infoBannerView.shownNodes()?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertTrue(fragment.binding.infoBannerView.isShown)
        banner.config[SemanticsActions.OnClick].action!!()
        val sheet = await { screen(booking) as? BookingRatingFragment }
        // The submit button is worked out while someone watches it, as the sheet's screen does.
        sheet.viewModel.uiState.observeForever { }
        return sheet
    }

    private fun screen(booking: BookingActivity): Fragment? = booking.supportFragmentManager
        .findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)?.childFragmentManager?.fragments?.lastOrNull()

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { if (it != false) return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
