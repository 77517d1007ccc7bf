package app.di

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.pickupaddress.PickupAddressViewModel
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.PassengerAppApplication
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn

/**
 * The booking sheet's first panel as the activity component builds it, against the backend
 * stand-in: typing in the destination field lists the geo service's suggestions, and the one picked
 * becomes the destination of the booking draft the next panel reads.
 */
@RunWith(AndroidJUnit4::class)
class PickupAddressPanelTest {

    private val standIn = SignedInStandIn()
    private val backend = standIn.backend
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun typingTheDestinationListsSuggestionsAndThePickedOneIsTheDraftsDestination() {
        val panel = openAddressFields()
        panel.destinationUiState.value.inputFieldModel.onValueChange("gare", AddressFieldType.DESTINATION)

        val rows = await { panel.bookingManager.suggestionRows.value?.filterIsInstance<AddressItemSuggestionModel>()?.takeIf { r -> r.any { it.cell.title.orEmpty().startsWith("Gare") } } }
        assertEquals(listOf("Gare de Bruxelles-Central, Carrefour de l'Europe 2, 1000 Bruxelles",
            "Gare de Bruxelles-Midi, Avenue Fonsny 47B, 1060 Saint-Gilles",
            "Gare de Bruxelles-Nord, Rue du Progrès 86, 1030 Schaerbeek"), rows.map { it.cell.title })
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /v1/geo/suggestions passenger@example.com") })

        rows[1].cell.onClick()
        runBlocking { panel.bookingManager.completeSelectionInternal() }

        // The next panel loads the draft from the app's booking store.
        val next = openAddressFields()
        val destination = await { next.destinationUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } }
        assertEquals("Gare de Bruxelles-Midi, Avenue Fonsny 47B, 1060 Saint-Gilles", destination)
        assertEquals("", next.pickupUiState.value.inputFieldModel.value.orEmpty())
    }

    /** The panel from the component, switched from its summary to the fields by the destination button. */
    private fun openAddressFields(): PickupAddressViewModel {
        val component = (application as PassengerAppApplication).generatedComponent() as DaggerAppComponent
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = DaggerAppComponent.ActivityCImpl(component, DaggerAppComponent.ActivityRetainedCImpl(component, null), activity).pickupAddressViewModel()
        panel.load()
        panel.onDestinationSelected()
        panel.setContentLayoutMode(PickupAddressViewModel.ContentLayout.FULL)
        await { panel.destinationUiState.value.inputFieldModel.isFocused.takeIf { it } }
        return panel
    }

    private fun <T> await(value: () -> T?): T {
        repeat(1500) {
            // What Compose's snapshot manager does on screen: field changes reach the panel's snapshotFlows.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Nothing came")
    }
}
