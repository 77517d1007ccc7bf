package app.history.navigation

import app.booking.request.DomainBooking
import com.belronex.core.domain.model.DomainNavigationParams
import app.navigation3.ScreenEventHandler
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import events.DomainEvent
import java.time.ZonedDateTime

/**
 * Navigation entry points for the history flow. The implementation overrides handleEvent, which
 * comes from ScreenEventHandler.
 */
interface HistoryCoordinator : ScreenEventHandler {

    fun openRideDetails(booking: DomainBooking)

    fun openBookingConfirmation()

    fun showBookingPricing(pricing: DomainBookingPricing)

    fun openRideHistory()

    fun showMessage(message: String)

    fun openEditBooking(booking: DomainBooking)

    fun goBack()

    fun openHomeScreen()

    fun openFeedback()

    fun openRating()

    fun closeScreen()

    fun openBookingPrompt()

    suspend fun popToRoot()

    fun sendScreenEvent(event: DomainNavigationParams.CreateFavouriteParams)

    fun showFavourite(favourite: DomainFavourite)

    fun openRebook()

    /**
     * Success can still carry a null time, so callers must handle an absent value as well as a
     * failed Result.
     */
    suspend fun getTimeSlots(startTime: ZonedDateTime, maxTime: ZonedDateTime): Result<ZonedDateTime?>

    suspend fun resetNavigation()

    /**
     * Same contract as getTimeSlots, but for a single reference time.
     */
    suspend fun getAvailability(time: ZonedDateTime): Result<ZonedDateTime?>

    fun openBookingSummary()

    fun sendUiEvent(event: DomainNavigationParams.UiEventParams)

    fun openRideSummary()

    fun openDriverProfile()

    fun openSupport()

    fun openUrl(url: String)

    suspend fun goToElnoVia(booking: DomainBooking)

    suspend fun onPreBookingUpdateSucceeded()

    fun openMenu()

    suspend fun onBackFromEditPrebooking()

    fun openNotifications()

    fun finishActivity()

    fun showGuide()

    fun mapToUiModel(domainEvent: DomainEvent): Status
}
