/*
 * Boots BookingActivity signed in and keeps each built screen, so that tearDown can end its
 * lifecycle. It finds the booking nav host's fragment in order to follow which child fragment is
 * shown. pickupAtTheAtomium sets the pickup as a user would, by moving the map camera and
 * dispatching a small drag on the map view. Each test then calls a view-model's click handler and
 * waits, through the shared await, for the next fragment, started activity or state. addGym
 * creates a saved place on the backend before the screen opens, so the panel's favourites can list
 * it.
 */
package app.booking

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.offer.OfferFragment
import app.pickupaddress.PickupAddressViewModel
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.booking.presentation.favourites.components.FavouriteActionsBottomSheetFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.nextStartedScreen

/**
 * The booking screen's steps that go through the booking flow's coordinator
 * (PlaceBookingCoordinatorImpl): the delivery button and the pickup panel's favourites.
 */
@RunWith(AndroidJUnit4::class)
class BookingCoordinatorTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Each controller built by open, paused, stopped and destroyed in tearDown so that no screen
     * outlives its test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        // Stored before any screen is built, so the booking screen starts signed in.
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    private fun open(): Pair<BookingActivity, Fragment> {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        // The nav host is looked up by the booking module's R id, not the app's.
        return booking to booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
    }

    /** The pickup panel, with the pickup where the map comes to rest after a drag (the Atomium). */
    private fun pickupAtTheAtomium(booking: BookingActivity, navHost: Fragment): PickupAddressViewModel {
        // The panel is the nav host's only child once it is shown.
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // Waits for the map before moving the camera to the given latitude and longitude at zoom
        // 16.
        await { booking.googleMap }.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.8949, 4.3415), 16f))
        val view = booking.binding.mapView
        val start = SystemClock.uptimeMillis()
        // Down, move and up, 16 ms apart and each 10 px lower than the last, each recycled after
        // dispatch; the camera is already moved, and the drag makes the panel take the address at
        // the map's resting point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            MotionEvent.obtain(start, start + i * 16L, action, 100f, 100f + 10f * i, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
        // Only the start of the text is checked, since the resolved address may carry more after
        // the name.
        await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.startsWith("Atomium") } }
        return panel
    }

    /** The delivery button swaps the pickup to the drop-off and opens the order form. */
    @Test
    fun theDeliveryButtonMakesThePickupTheDropOffAndOpensTheOrderForm() {
        val (booking, navHost) = open()
        val panel = pickupAtTheAtomium(booking, navHost)

        // The chip appears only once the pickup is set, so it is awaited before the click.
        await { panel.pickupViewModel.deliveryChip.value }.onClick()

        val form = await { (navHost.childFragmentManager.fragments.singleOrNull() as? DeliveryOrderFragment)?.viewModel() }
        // The drop-off text arrives on the form's errorEvents and must start with the pickup the
        // map was moved to, while no navigation event is pending.
        assertTrue(await { form.errorEvents.value.value?.takeIf { it.isNotEmpty() } }.startsWith("Atomium"))
        assertEquals("", form.navigationEvents.value.value.orEmpty())
    }

    /** The panel's favourites: "add home" opens the add-favourite flow for home; a saved place's menu its actions. */
    @Test
    fun thePickupPanelsFavouritesOpenTheAddFlowAndTheActionsSheet() {
        addGym()
        val (booking, navHost) = open()
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        val addHome = application.getString(R.string.favourite_empty_state_title_home)
        // filterIsInstance drops every row that is not an address suggestion.
        fun rows() = panel.pickupViewModel.favouriteItems.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()

        // The empty home slot is the row titled with the add-home string.
        await { rows().firstOrNull { it.cell.title == addHome } }.cell.onClick()
        val intent = await { booking.nextStartedScreen() }
        assertEquals(AddFavouriteFlowActivity::class.java.name, intent.component?.className)
        // The flow is opened with navigation params, which must be CreateFavouriteParams for HOME.
        val params = intent.extras!!.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS")
        assertEquals(DomainFavouriteType.HOME, (params as DomainNavigationParams.CreateFavouriteParams).favouriteType)

        // The Gym row's trailing action opens its actions sheet, which gets the favourite under
        // the "favourite" argument key.
        await { rows().firstOrNull { it.cell.title == "Gym" } }.cell.trailingAction!!.onClick!!()
        val sheet = await { navHost.childFragmentManager.fragments.filterIsInstance<FavouriteActionsBottomSheetFragment>().singleOrNull() }
        assertEquals("Gym", sheet.requireArguments().getParcelable<com.belronex.core.domain.model.favourites.DomainFavourite>("favourite")!!.name)
    }

    /** A saved place picked in the panel's list becomes the destination; with the pickup set, the offer sheet opens. */
    @Test
    fun aFavouritePickedInThePanelIsTheDestinationAndTheOfferSheetOpens() {
        // Gym must exist before the screen opens, so that the panel lists it.
        addGym()
        val (booking, navHost) = open()
        val panel = pickupAtTheAtomium(booking, navHost)

        await { panel.pickupViewModel.favouriteItems.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()
            .firstOrNull { it.cell.title == "Gym" } }.cell.onClick()

        // The coordinator opens the offer sheet only with both addresses on the booking.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? OfferFragment }
    }

    private fun addGym() {
        // Posts straight to the backend with the SignedInStandIn's client, so the favourite is
        // created for the signed-in user.
        val post = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + "/v1/favorites")
            .post("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}"""
                .toRequestBody("application/json".toMediaType())).build()
        // use closes the response, and any status other than 2xx fails the test.
        standIn.client.build().newCall(post).execute().use { assertTrue(it.isSuccessful) }
    }
}
