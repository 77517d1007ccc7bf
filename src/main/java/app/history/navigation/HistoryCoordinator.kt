/*
 * Declares the navigation entry points for the booking history flow: moving between screens,
 * reacting to dismissed screens, picking dates and times, and mapping domain events to a Status.
 * The suspend members must be called from a coroutine because they wait on pickers, repositories
 * or authentication.
 */
package app.history.navigation

import app.booking.request.DomainBooking
import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import events.DomainEvent
import java.time.ZonedDateTime

/**
 * Navigation entry points for the history flow.
 */
interface HistoryCoordinator {

    /**
     * In the implementation this inflates the history graph and applies it on the main thread, and
     * does nothing when the nav host is missing.
     */
    suspend fun start(params: DomainNavigationParams)

    fun goToHistoryDetails(booking: DomainBooking)

    fun goToSetDate()

    fun goToSetFlightInfo()

    fun goToFeesTooltip(pricing: DomainBookingPricing)

    fun goToSetDestinationAddress()

    fun showMessage(message: String)

    fun goToHistoryPrebookingDetails(booking: DomainBooking)

    fun goBack()

    fun onFavouriteActionsDismissed()

    fun onViaAddressDismissed()

    fun onVehicleDismissed()

    fun closeScreen()

    fun goToSetPickupAddress()

    suspend fun popToRoot()

    fun goToCreateFavourite(event: DomainNavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun onCaltaRixDismissed()

    /**
     * The Result can carry a null time as well as a failure, so callers must handle both cases.
     */
    suspend fun getTimeSlots(startTime: ZonedDateTime, maxTime: ZonedDateTime): Result<ZonedDateTime?>

    suspend fun resetNavigation()

    suspend fun goToTimePicker(time: ZonedDateTime): Result<ZonedDateTime?>

    fun openBookingSummary()

    fun goToAlreVel(event: DomainNavigationParams.AlreVel)

    fun onBackFromHistoryDetails()

    fun openDriverProfile()

    fun openSupport()

    fun goToSetViaAddress(url: String)

    fun goToSetVehicle(fleetId: String)

    suspend fun goToElnoVia(booking: DomainBooking)

    suspend fun onPreBookingUpdateSucceeded()

    fun openMenu()

    suspend fun onBackFromEditPrebooking()

    fun openNotifications()

    fun onFeesDismissed()

    fun showGuide()

    fun mapToUiModel(domainEvent: DomainEvent): Status

    /** A pre-booking cancelled from its edit screen: the reasons for it are asked. */
    suspend fun goToHistoryConfirmationCancellationReasons()
}
