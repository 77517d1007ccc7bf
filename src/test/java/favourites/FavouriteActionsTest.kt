package favourites

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.booking.presentation.favourites.components.FavouriteActionsBottomSheetFragment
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
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.confirmationButton
import testsupport.nextStartedScreen

/**
 * A saved favourite's menu in the booking screen's address search opens its actions sheet: edit
 * opens the favourite's editor in the manage-favourites flow, delete asks to confirm and removes it
 * on the backend stand-in.
 */
@RunWith(AndroidJUnit4::class)
class FavouriteActionsTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Controllers of the activities a test builds, taken down in tearDown.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aFavouritesActionsEditAndDelete() {
        // trimEnd('/') keeps a single slash before v1, whether or not the base URL ends in one.
        val post = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + "/v1/favorites")
            .post("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}"""
                .toRequestBody("application/json".toMediaType())).build()
        // The favourite exists on the backend before the booking screen is built and loads its
        // data.
        standIn.client.build().newCall(post).execute().use { assertTrue(it.isSuccessful) }
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        // Waits until the nav host holds exactly one fragment and that fragment is the pickup
        // panel.
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // Switches the panel to destination search, whose suggestion rows include the saved
        // favourite looked up below.
        panel.onDestinationSelected()
        fun sheet(): FavouriteActionsBottomSheetFragment {
            await {
                panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()
                    .firstOrNull { it.cell.title == "Gym" }
            }.cell.trailingAction!!.onClick!!()
            return await { navHost.childFragmentManager.fragments.filterIsInstance<FavouriteActionsBottomSheetFragment>().singleOrNull() }
        }

        // Waits until the sheet's items hold both entries; a list of any other size keeps the wait
        // going.
        val edit = await { sheet().viewModel.items.value?.takeIf { it.size == 2 } }
        assertEquals(listOf(application.getString(R.string.edit_label), application.getString(R.string.delete_label)), edit.map { it.text })
        edit[0].onClick()
        val intent = await { booking.nextStartedScreen() }
        assertEquals(ManageFavouritesFlowActivity::class.java.name, intent.component?.className)
        // Waits for the first sheet to go, so that the next sheet() call finds a single new sheet.
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is FavouriteActionsBottomSheetFragment } } }

        val delete = await { sheet().viewModel.items.value?.takeIf { it.size == 2 } }[1]
        delete.onClick()
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // The delete entry only asks for confirmation; nothing is deleted on the backend yet.
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        dialog.confirmationButton().performClick()
        await { Unit.takeIf { standIn.backend.requests().any { it.startsWith("DELETE /v1/favorites/") } } }
    }

    /**
     * Up to 500 rounds with 20 ms sleeps. An exception thrown by value counts as "not yet", so a
     * lookup that fails with !! or a cast simply retries.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            // Publishes Compose state written outside a snapshot, so state-driven rows update
            // before the looper runs.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Nothing came")
    }
}
