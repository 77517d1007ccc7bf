/*
 * Drives AddressViewModel through its suggestion flow with anonymous sources that give fixed
 * answers: every search yields one suggestion, s1, and the AuthGateway keeps a copy of each
 * booking it is handed in saved. Each test sets the focused field, taps the first suggestion row
 * once the main looper has posted it, then calls completeSelectionInternal so the draft reaches
 * authenticate, and reads the last saved booking. The order matters, since setFieldType before the
 * tap decides which field takes the address.
 */
package address

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import address.autocomplete.AddressAutoCompleteItems
import address.autocomplete.AddressAutoCompleteSource
import address.autocomplete.AddressAutoCompleteSuggestion
import app.address2.AddressItemSuggestionModel
import app.address4.AddressSource
import app.address4.DomainCoordinates
import app.analytics.AnalyticsEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import app.delivery3.UseCase
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.runBlocking
import location.LocationSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import response.ApiResponse
import testsupport.await

/** The address fields' view-model: how a chosen suggestion becomes the draft booking's pickup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressViewModelTest {

    /**
     * Has coordinates; the second test uses the same description without them, so that its pick
     * goes through the location lookup.
     */
    private val mainStreet = DomainAddress(description = "Main Street 1", coordinates = DomainCoordinates(50.85, 4.35))
    /**
     * Holds each booking handed to authenticate, copied at that moment; the tests read only the
     * last one.
     */
    private val saved = mutableListOf<DomainBooking>()

    /** The search offers [found] as suggestion s1; [lookedUp] is the location lookup's answer. */
    private fun viewModel(found: DomainAddress = mainStreet, lookedUp: Result<AddressAutoCompleteSuggestion?> = Result.ErrorResult()) = AddressViewModel(
        ApplicationProvider.getApplicationContext(),
        object : AddressAutoCompleteSource {
            // Ignores the query and the cache flag, so every search returns the single suggestion
            // s1 with found as its address.
            override suspend fun search(query: String, useCache: Boolean) =
                Result.SuccessResult(AddressAutoCompleteItems(listOf(AddressAutoCompleteSuggestion("s1", found)), AddressSource.GOOGLE))
        },
        object : LocationSource {
            // Answers every id with lookedUp; the default ErrorResult makes any lookup fail.
            override suspend fun suggestionLocation(id: String, provider: AddressSource?) = lookedUp
        },
        object : BookingRemoteSource {
            override suspend fun getCurrentBooking(): ApiResponse = ApiResponse.BookingTipNotFound
        },
        object : AuthGateway {
            // Records the booking before answering, so a test sees exactly what
            // completeSelectionInternal handed on.
            override suspend fun authenticate(booking: DomainBooking): Status {
                saved.add(booking.copy())
                return Status.Loading
            }
        },
        object : TrackAnalyticsEventUseCase {
            override suspend fun track(event: AnalyticsEvent) = Unit
        },
        object : UseCase<Boolean> {
            override suspend fun execute() = false
        },
        {},
        {},
        null,
        null
    )

    /**
     * fetchAddressSuggestions posts its rows to suggestionRows through the main looper, so the
     * looper is drained before the first row is read; if that row is not an
     * AddressItemSuggestionModel, the cast throws.
     */
    private fun tapFirstRow(vm: AddressViewModel) {
        runBlocking { vm.fetchAddressSuggestions("Main", false, false) }
        shadowOf(Looper.getMainLooper()).idle()
        (vm.suggestionRows.value!!.first() as AddressItemSuggestionModel).cell.onClick()
    }

    @Test
    fun aSuggestionWithCoordinatesBecomesThePickupOfTheFocusedField() {
        val vm = viewModel()
        vm.setFieldType(AddressFieldType.PICKUP)
        tapFirstRow(vm)

        // The selection is incomplete without a destination, so the draft is stored as it is.
        runBlocking { vm.completeSelectionInternal() }

        // The pickup is the whole address, coordinates included, and the field shows its
        // description.
        assertEquals(mainStreet, saved.last().pickup)
        assertNull(saved.last().destination)
        assertEquals("Main Street 1", vm.pickupField.value.inputFieldModel.value)
    }

    @Test
    fun aSuggestionWithoutCoordinatesBecomesTheLookedUpAddress() {
        // Same description without coordinates; the lookup answers for s1 with mainStreet,
        // coordinates included.
        val vm = viewModel(found = DomainAddress(description = "Main Street 1"),
            lookedUp = Result.SuccessResult(AddressAutoCompleteSuggestion("s1", mainStreet)))
        vm.setFieldType(AddressFieldType.PICKUP)
        tapFirstRow(vm)
        // The lookup runs off the main thread; its address is set once it is back.
        await { vm.pickupField.value.inputFieldModel.value.takeIf { it == "Main Street 1" } }

        runBlocking { vm.completeSelectionInternal() }

        // The booking holds the looked-up address, not the coordinate-less one that was tapped.
        assertEquals(mainStreet, saved.last().pickup)
    }

    @Test
    fun theDestinationFieldTakesTheSuggestionWhenItIsFocused() {
        val vm = viewModel()
        vm.setFieldType(AddressFieldType.DESTINATION)
        tapFirstRow(vm)

        runBlocking { vm.completeSelectionInternal() }

        // Focus decides the field: with DESTINATION set, the pickup stays null.
        assertEquals(mainStreet, saved.last().destination)
        assertNull(saved.last().pickup)
    }

    @Test
    fun aBookingLoadedAgainKeepsOneFieldPerViaAndStaysComplete() {
        val vm = viewModel()
        val stop = DomainAddress(description = "Stop 1", coordinates = DomainCoordinates(50.86, 4.36))
        // One via between a pickup and a destination that are the same address.
        val booking = DomainBooking(pickup = mainStreet, vias = listOf(stop), destination = mainStreet)
        // Loaded again, as resetAndReload does after each saved selection.
        vm.applyBooking(booking)
        // The second apply must replace the via fields rather than add to them, for
        // isSelectionComplete to hold.
        vm.applyBooking(booking)
        assertTrue(vm.isSelectionComplete())
    }
}
