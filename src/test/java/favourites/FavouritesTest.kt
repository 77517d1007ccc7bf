package favourites

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AlreVelAddressFragment
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.text.input.TextFieldValue
import app.address2.AddressItemSuggestionModel
import app.settings.SettingsOption
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.confirm.AddConfirmFavouriteFragment
import com.belronex.passengerapp.presentation.favourites.presentation.confirm.ManageConfirmFavouriteFragment
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AddFavouriteAddressFragment
import app.payments.ui.ConfirmFavouriteFragment
import app.favourites2.BaseFavouriteAddressFragment
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.ManageFavouriteAddressFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment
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
import testsupport.nextStartedScreen

/**
 * The favourites, from the side menu of the booking screen, signed in against the backend stand-in,
 * as the app's component builds them: the list of saved places, adding home, work and named places
 * through the address search, renaming, changing an address, the name check and deleting.
 */
@RunWith(AndroidJUnit4::class)
class FavouritesTest {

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
    fun theFavouritesListShowsHomeWorkAndTheCustomPlaces() {
        // The HOME entry is posted with an empty name; the list shows it under the localized home
        // label.
        addFavourite("""{"type":"HOME","name":"","address":"Avenue Louise 250, 1050 Ixelles","latitude":50.8253,"longitude":4.364}""")
        addFavourite("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}""")
        val flow = openFavourites()
        val rows = await { (screen(flow) as? UserSettingsFragment)?.viewModel?.itemsLiveData?.value }
        // The rows run home, work, the custom places, then the add-custom row. Here that is four
        // rows for two saved favourites, because the work row is listed even though no work place
        // is saved.
        assertEquals(
            listOf(string(R.string.settings_display_name_home), string(R.string.settings_display_name_work), "Gym",
                string(R.string.settings_favourite_add_custom)),
            rows.map { it.title })
        // filterIsInstance drops the add-custom row, which is not a SettingsOption, leaving three
        // details. The unsaved work row shows the "add work" string as its detail.
        assertEquals(listOf("Avenue Louise 250, 1050 Ixelles", string(R.string.settings_favourite_add_work), "Rue Neuve 1, 1000 Bruxelles"),
            rows.filterIsInstance<SettingsOption>().map { it.detail })
        assertTrue(standIn.backend.requests().toString(),
            standIn.backend.requests().any { it.startsWith("GET /v1/favorites/me passenger@example.com") })
    }

    @Test
    fun homeAndANamedPlaceAreAddedThroughTheAddressSearchSavedAndListed() {
        val flow = openFavourites()
        // With nothing saved, the rows are home, work and add-custom, so row 0 adds home and row 2
        // adds a named place.
        add(flow, row = 0, query = "Avenue Louise", name = null)
        add(flow, row = 2, query = "Place Flagey", name = "Gym")
        // Waits for three saved rows (home, work and Gym); the add-custom row is not counted
        // because it is not a SettingsOption.
        val rows = await { listed(flow).filterIsInstance<SettingsOption>().takeIf { it.size == 3 } }
        assertEquals(string(R.string.settings_display_name_home), rows[0].title)
        // Only the street is checked, since the detail holds the picked suggestion's full address.
        assertTrue(rows[0].detail.toString(), rows[0].detail!!.contains("Louise"))
        assertEquals("Gym", rows[2].title)
        assertTrue(rows[2].detail.toString(), rows[2].detail!!.contains("Flagey"))
        // The space after the path counts only plain creates, with nothing after /v1/favorites:
        // exactly one per add.
        assertEquals(2, standIn.backend.requests().count { it.startsWith("POST /v1/favorites ") })
    }

    @Test
    fun anEmptyNameShowsTheNameErrorAndCannotBeSaved() {
        val flow = openFavourites()
        val confirm = confirmStep(flow, row = 2, query = "Place Flagey")
        val name = confirm.binding.favouritePayExtrasName
        // The name is typed and then cleared, so the field reports a change to empty.
        name.setText("Gym")
        name.setText("")
        await { Unit.takeIf { confirm.binding.nameError.visibility == View.VISIBLE } }
        // The error text is the resource string with its placeholder filled with "30".
        assertEquals(application.getString(R.string.favourite_detail_screen_name_error, "30"), confirm.binding.nameError.text.toString())
        // Save stays disabled while the name error shows, and is enabled again once a name is
        // typed.
        assertEquals(false, confirm.binding.toolbar.menu.findItem(R.id.menu_confirm_favourite_save).isEnabled)
        name.setText("Gym")
        await { Unit.takeIf { confirm.binding.nameError.visibility == View.GONE } }
        assertEquals(true, confirm.binding.toolbar.menu.findItem(R.id.menu_confirm_favourite_save).isEnabled)
    }

    @Test
    fun theBookingScreensAddWorkRowSavesTheWorkPlaceThroughItsOwnFlow() {
        // With no work place saved, the destination suggestions include an add-work row, found by
        // its empty-state title.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        panel.onDestinationSelected()
        val addWork = string(R.string.favourite_empty_state_title_work)
        await {
            panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()
                .firstOrNull { it.cell.title == addWork }
        }.cell.onClick()
        val intent = await { booking.nextStartedScreen() }
        assertEquals(AddFavouriteFlowActivity::class.java.name, intent.component?.className)
        // The add-work row opens AddFavouriteFlowActivity, a separate flow with its own nav host,
        // not the manage flow.
        val flow = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, intent).setup().also { screens += it }.get()
        fun screen() = flow.supportFragmentManager.findFragmentById(R.id.activity_add_favourite_flow_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment
        // Searches "Avenue Louise", picks the first suggestion whose title contains "Louise", then
        // waits for the add flow's confirm step.
        val confirm = pick(await { screen() as? AddFavouriteAddressFragment }, "Avenue Louise") { screen() as? AddConfirmFavouriteFragment }
        save(confirm)
        // The add flow finishes itself once the save goes through.
        await { Unit.takeIf { flow.isFinishing } }
        assertTrue(standIn.backend.requests().toString(), standIn.backend.requests().any { it.startsWith("POST /v1/favorites ") })
        // listedWorkName gives null until the backend returns a work entry, so the wait retries
        // until it is stored.
        assertEquals(string(R.string.favourite_display_name_work), await { listedWorkName() })
    }

    /** The stored work place's name, read back from the backend. */
    private fun listedWorkName(): String? {
        // Asks for the first page of at most 10 favourites.
        val request = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + "/v1/favorites/me?page=0&maxPerPage=10").build()
        val body = standIn.client.build().newCall(request).execute().use { it.body!!.string() }
        // [^}]* keeps the match inside the work object up to its first closing brace. The result
        // is null when the body has no work entry with a name.
        return Regex("\"work\":\\{[^}]*\"name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
    }

    /** On an address search: the query typed, its first matching suggestion picked, then the next screen. */
    private fun <T> pick(search: BaseFavouriteAddressFragment<*>, query: String, next: () -> T?): T {
        // Waits for the search field's state, then sends the query through its onTextChanged
        // handler.
        val field = await { search.viewModel.uiStateLiveData.value }
        field.onTextChanged!!(TextFieldValue(query))
        val suggestion = await {
            // The match uses the text after the first space, ignoring case: "Place Flagey" gives
            // "Flagey". A query with no space is matched whole, since substringAfter then returns
            // the full string.
            search.viewModel.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title.orEmpty().contains(query.substringAfter(' '), true) }
        }
        suggestion.cell.onClick()
        // Clicking a suggestion moves the flow on; next is polled until the following screen is
        // there.
        return await(value = next)
    }

    /** The confirm step's save, once it is enabled. */
    private fun save(confirm: ConfirmFavouriteFragment<*>) {
        // Waits for save to be enabled, since the item is disabled while the form is invalid.
        // performIdentifierAction returns true only when the item's action was handled.
        await { Unit.takeIf { confirm.binding.toolbar.menu.findItem(R.id.menu_confirm_favourite_save).isEnabled } }
        assertTrue(confirm.binding.toolbar.menu.performIdentifierAction(R.id.menu_confirm_favourite_save, 0))
    }

    @Test
    fun aCustomPlaceIsRenamedAndTheHomeAddressChanged() {
        addFavourite("""{"type":"HOME","name":"","address":"Avenue Louise 250, 1050 Ixelles","latitude":50.8253,"longitude":4.364}""")
        addFavourite("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}""")
        val flow = openFavourites()
        val rename = edit(flow, row = 2)
        // Renames through the editor's form state; the second argument is null.
        rename.viewModel.formState.value.onValueChange("Gym Ixelles", null)
        saveEdit(flow, rename)
        // The list reloads after the save, so the wait is for row 2's title to differ from the old
        // "Gym".
        assertEquals("Gym Ixelles", await { listed(flow).getOrNull(2)?.title?.takeIf { it != "Gym" } })

        val home = edit(flow, row = 0)
        // The address field's click opens the address search for the home entry.
        home.viewModel.initialFormState.value.onClick!!()
        // The editor comes back before anything is saved; the wait is for it to show the picked
        // Flagey address.
        val again = pick(await { screen(flow) as? AlreVelAddressFragment }, "Place Flagey") {
            (screen(flow) as? AlreVelFragment)?.takeIf { it.viewModel.initialFormState.value.value.orEmpty().contains("Flagey") }
        }
        saveEdit(flow, again)
        val detail = await { (listed(flow).firstOrNull() as? SettingsOption)?.detail?.takeIf { it.contains("Flagey") } }
        // Two PUTs are expected: one for the rename and one for the address change. The detail
        // serves as the failure message.
        assertTrue(detail, standIn.backend.requests().count { it.startsWith("PUT /v1/favorites/") } == 2)
    }

    @Test
    fun anEmptyNameInTheEditorShowsTheNameErrorAndDisablesSave() {
        addFavourite("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}""")
        val editor = edit(openFavourites(), row = 2).viewModel
        // Clearing the name sets the error text at once, with no wait; the toolbar action below
        // still needs a wait before it shows disabled.
        editor.formState.value.onValueChange("", null)
        assertEquals(application.getString(R.string.favourite_detail_screen_name_error, "30"), editor.formState.value.errorText)
        assertEquals(false, await { editor.screenState.value?.toolbarAction?.takeIf { !it.enabled } }.enabled)
        // The loaded favourite keeps its stored name; only the form holds the empty one.
        assertEquals("Gym", editor.favourite?.name)
    }

    @Test
    fun deleteAsksToConfirmThenRemovesTheFavourite() {
        addFavourite("""{"type":"CUSTOM","name":"Gym","address":"Rue Neuve 1, 1000 Bruxelles","latitude":50.852,"longitude":4.356}""")
        val flow = openFavourites()
        val editor = edit(flow, row = 2)
        // The editor's uiEvents value carries the delete action; clicking it opens the
        // confirmation dialog.
        await { editor.viewModel.uiEvents.value }.onClick()
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // Nothing is deleted before the dialog is confirmed.
        assertTrue(standIn.backend.requests().none { it.startsWith("DELETE ") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // isNotEmpty keeps an empty list from counting as success while the list screen reloads.
        await { listed(flow).takeIf { rows -> rows.isNotEmpty() && rows.none { it.title == "Gym" } } }
        assertTrue(standIn.backend.requests().toString(), standIn.backend.requests().any { it.startsWith("DELETE /v1/favorites/") })
    }

    @Test
    fun aPastRidesPlaceFromTheRecentsIsSavedAsANamedFavourite() {
        // A ride now, taken through to its end by the stand-in: its places become the recents.
        standIn.backend.setBookingStepMillis(1)
        // A ride from one known address to another; its destination, "Atomium", is the recent
        // place picked below.
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},"offerKey":"city-taxi-standard","payment":{"type":"cash"}}"""
        // The new booking's id is read from the JSON response with a regex and then confirmed.
        val id = Regex("\"bookingId\":\"([^\"]+)\"").find(post("v2/bookings/request", body))!!.groupValues[1]
        post("v1/bookings/$id/confirm", "{}")
        Thread.sleep(200)

        val flow = openFavourites()
        // With nothing saved, row 2 is the add-custom row; its search lists the ride's places as
        // recents.
        await { listed(flow).takeIf { it.size > 2 } }[2].clickHandler(2)
        val search = await { screen(flow) as? ManageFavouriteAddressFragment }
        await {
            // Picked without typing anything, straight from the recents the search lists at first.
            search.viewModel.suggestionItemsLiveData.value?.filterIsInstance<AddressItemSuggestionModel>()
                ?.firstOrNull { it.cell.title == "Atomium" }
        }.cell.onClick()
        val confirm = await { screen(flow) as? ManageConfirmFavouriteFragment }
        confirm.binding.favouritePayExtrasName.setText("Atomium visit")
        // Waits until the view model holds the typed name, so the save sends "Atomium visit".
        await { Unit.takeIf { confirm.viewModel.displayName.value == "Atomium visit" } }
        save(confirm)
        val saved = await { listed(flow).filterIsInstance<SettingsOption>().firstOrNull { it.title == "Atomium visit" } }
        // The new favourite's detail is the recent's address.
        assertEquals("Atomium", saved.detail)
        assertTrue(standIn.backend.requests().toString(), standIn.backend.requests().any { it.startsWith("GET /v1/recents/me") })
    }

    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // Fails on any unsuccessful status, and returns the body text from inside use, which
        // closes the response.
        standIn.client.build().newCall(request).execute().use { assertTrue(it.toString(), it.isSuccessful); return it.body!!.string() }
    }

    /** From the list: the favourite's row tapped, its editor once it shows the favourite. */
    private fun edit(flow: ManageFavouritesFlowActivity, row: Int): AlreVelFragment {
        val rows = await { listed(flow).takeIf { it.size > row } }
        rows[row].clickHandler(row)
        // The editor can show before its favourite has loaded, so the wait is for a favourite that
        // is not null.
        return await { (screen(flow) as? AlreVelFragment)?.takeIf { it.viewModel.favourite != null } }
    }

    /** The editor's save, once enabled; then the list again. */
    private fun saveEdit(flow: ManageFavouritesFlowActivity, editor: AlreVelFragment) {
        // Runs the toolbar's save once it is enabled, then waits for the flow to return to the
        // list screen.
        await { editor.viewModel.screenState.value?.toolbarAction?.takeIf { it.enabled } }.action()
        await { screen(flow) as? UserSettingsFragment }
    }

    /** The list's rows once loaded (each load a new list screen). */
    private fun listed(flow: ManageFavouritesFlowActivity) =
        (screen(flow) as? UserSettingsFragment)?.viewModel?.itemsLiveData?.value.orEmpty()

    /** From the list: the row tapped, an address searched and picked, then the confirm step. */
    private fun confirmStep(flow: ManageFavouritesFlowActivity, row: Int, query: String): ManageConfirmFavouriteFragment {
        val rows = await { listed(flow).takeIf { it.size > row } }
        rows[row].clickHandler(row)
        // Row taps lead to the manage flow's search, then to its confirm step, with both screens
        // looked up in the flow's nav host.
        return pick(await { screen(flow) as? ManageFavouriteAddressFragment }, query) { screen(flow) as? ManageConfirmFavouriteFragment }
    }

    /** Adds a favourite through the list's row, named when a name is given, and waits for the list again. */
    private fun add(flow: ManageFavouritesFlowActivity, row: Int, query: String, name: String?) {
        val confirm = confirmStep(flow, row, query)
        if (name != null) {
            confirm.binding.favouritePayExtrasName.setText(name)
            // Waits for the view model to take the typed name before saving.
            await { Unit.takeIf { confirm.viewModel.displayName.value == name } }
        }
        save(confirm)
        // The first lambda is called only on timeout; it puts the recorded requests, the current
        // screen and the confirm step's result content into the failure message.
        await({ "${standIn.backend.requests()} ${screen(flow)} ${confirm.viewModel.quinaryResults.value?.content}" }) {
            screen(flow) as? UserSettingsFragment
        }
    }

    /** The side menu's favourites entry, tapped: the activity it starts, built from its intent. */
    private fun openFavourites(): ManageFavouritesFlowActivity {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val menu = booking.menuViewModel
        val entry = await {
            // Matched with contains, ignoring case, so an entry with extra text or other casing
            // still counts.
            menu.menuItemsLiveData.value?.firstOrNull { it.text.contains(string(R.string.menu_screen_button_favourites), true) }
        }
        entry.onClick!!.invoke()
        val intent = booking.nextStartedScreen()!!
        assertEquals(ManageFavouritesFlowActivity::class.java.name, intent.component?.className)
        // The favourites flow is built from the intent the menu started, so it receives the same
        // extras.
        return Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** The screen the flow's nav host shows. */
    private fun screen(flow: ManageFavouritesFlowActivity): Fragment? =
        flow.supportFragmentManager.findFragmentById(R.id.activity_manage_favourites_flow_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun string(id: Int) = application.getString(id)

    private fun addFavourite(json: String) {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + "/v1/favorites")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use { assertTrue(it.toString(), it.isSuccessful) }
    }

    /**
     * Up to 1500 rounds with 20 ms sleeps, each first sending Compose apply notifications and
     * idling the main looper. An exception thrown by value counts as "not yet".
     */
    private fun <T> await(info: () -> Any? = { null }, value: () -> T?): T {
        repeat(1500) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Nothing came ${info()}")
    }
}
