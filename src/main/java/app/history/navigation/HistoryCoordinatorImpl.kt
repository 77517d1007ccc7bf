/*
 * Routes history-flow navigation requests to the screen attached to the current activity. Most
 * methods wrap a runnable, which receives this coordinator, and hand it to runOnUiThread. They
 * look up the nav controller through the history nav host. Date and time picking, the creation of
 * favourites, AlreVel and ElnoVia go to injected launchers and pickers instead of the nav
 * controller. After a pre-booking update or when leaving the editor, the suspend methods first
 * reload data from the repositories and then choose or post the next navigation step.
 */
package app.history.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.activity.ActivityProvider
import app.auth4.AuthGateway
import app.booking.current.TripRepository
import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking
import app.flow2.NavigationLauncher
import app.navigation.launcher.DateTimePicker
import com.belronex.core.domain.model.DomainNavigationParams
import app.navigation3.CalendarEventLauncher
import app.navigation5.PrimaryFlowLauncher
import app.navigation5.SecondaryFlowLauncher
import app.favourites3.FavouritesRepository as PricingRepository
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import events.DomainEvent
import java.time.ZonedDateTime

/**
 * pricingRepository is the favourites repository imported under an alias. Here it is used only to
 * refresh favourites when leaving the pre-booking editor.
 */
class HistoryCoordinatorImpl(
    private val activityProvider: ActivityProvider,
    private val bookingRepository: TripRepository,
    private val pricingRepository: PricingRepository,
    private val navigator: NavigationLauncher,
    private val elnoViaUseCase: AuthGateway,
    private val statusEmitter: PrimaryFlowLauncher,
    private val uiEventEmitter: SecondaryFlowLauncher,
    private val mapper: CalendarEventLauncher,
    private val dateFormatter: DateTimePicker
) : HistoryCoordinator {

    override fun goToHistoryDetails(booking: DomainBooking) {
        // Every UI step follows this pattern. With no attached activity the call is silently
        // dropped. Otherwise the runnable runs on the main thread, at once if the caller is
        // already on it.
        activityProvider.activity?.runOnUiThread(BookingNavigationRunnable(booking, this))
    }

    override fun goToSetDate() {
        activityProvider.activity?.runOnUiThread(BookingConfirmationRunnable(this))
    }

    // The flight form of the pre-booking edit screen, as the edit screen's own flight lambda opens it.
    override fun goToSetFlightInfo() {
        // The nav controller is looked up inside the lambda, so the nav host is found on the main
        // thread when the step runs, not when the call is made.
        activityProvider.activity?.runOnUiThread { getNavigationController()?.navigate(R.id.nav_graph_history_action_edit_prebooking_flight) }
    }

    override fun goToFeesTooltip(pricing: DomainBookingPricing) {
        activityProvider.activity?.runOnUiThread(BookingPricingRunnable(pricing, this))
    }

    override fun goToSetDestinationAddress() {
        activityProvider.activity?.runOnUiThread(RideHistoryRunnable(this))
    }

    override fun showMessage(message: String) {
        activityProvider.activity?.runOnUiThread(ShowMessageRunnable(message, this))
    }

    override fun goToHistoryPrebookingDetails(booking: DomainBooking) {
        activityProvider.activity?.runOnUiThread(BookingDetailsRunnable(booking, this, 0))
    }

    /**
     * The graph is inflated on the caller's thread and only handed to the main thread to be
     * applied. If there is no nav controller, nothing is inflated or posted.
     */
    override suspend fun start(event: DomainNavigationParams) {
        val graph = getNavigationController()?.run {
            navInflater.inflate(R.navigation.nav_graph_history)
        }
        graph?.let {
            activityProvider.activity?.runOnUiThread(GraphNavigationRunnable(this, it))
        }
    }

    override fun goBack() {
        // Unlike its neighbours, this calls onBackPressed directly without runOnUiThread, so it
        // runs on whatever thread the caller is on.
        activityProvider.activity?.onBackPressed()
    }

    override fun onFavouriteActionsDismissed() {
        activityProvider.activity?.runOnUiThread(CardsRunnable(this))
    }

    override fun onViaAddressDismissed() {
        activityProvider.activity?.runOnUiThread(EnableButtonRunnable(this))
    }

    override fun onVehicleDismissed() {
        activityProvider.activity?.runOnUiThread(RatingRunnable(this))
    }

    override fun closeScreen() {
        activityProvider.activity?.runOnUiThread(ProfileNavigationRunnable(this, 0))
    }

    /**
     * Returns null when there is no activity, no fragment with the nav host id, or that fragment
     * is not a NavHostFragment. Each caller in this class uses a safe call, so a null controller
     * makes its navigation a no-op.
     */
    fun getNavigationController(): NavController? {
        return activityProvider.activity
            ?.supportFragmentManager
            ?.findFragmentById(R.id.activity_history_nav_host)
            ?.let { (it as? NavHostFragment)?.navController }
    }

    override fun goToSetPickupAddress() {
        activityProvider.activity?.runOnUiThread(BookingPromptRunnable(this))
    }

    override suspend fun popToRoot() {
        activityProvider.activity?.runOnUiThread(PopToRootRunnable(this))
    }

    override fun goToCreateFavourite(event: DomainNavigationParams.CreateFavouriteParams) {
        // Creating a favourite and AlreVel bypass the nav controller. Their params are passed
        // unchanged to separate flow launchers.
        statusEmitter.launch(event)
    }

    override fun goToFavouriteActions(favourite: DomainFavourite) {
        activityProvider.activity?.runOnUiThread(FavouriteRunnable(favourite, this))
    }

    override fun onCaltaRixDismissed() {
        activityProvider.activity?.runOnUiThread(RebookRunnable(this))
    }

    override suspend fun getTimeSlots(
        startTime: ZonedDateTime,
        maxTime: ZonedDateTime
    ): Result<ZonedDateTime?> {
        // The picker's result, including any failure, is returned untouched. No check here ensures
        // that startTime is not after maxTime.
        return dateFormatter.pickDate(startTime, maxTime)
    }

    override suspend fun resetNavigation() {
        activityProvider.activity?.runOnUiThread(ResetNavigationRunnable(this))
    }

    override suspend fun goToTimePicker(time: ZonedDateTime): Result<ZonedDateTime?> {
        return dateFormatter.pickTime(time)
    }

    override fun openBookingSummary() {
        activityProvider.activity?.runOnUiThread(BookingSummaryRunnable(this))
    }

    override fun goToAlreVel(event: DomainNavigationParams.AlreVel) {
        uiEventEmitter.launch(event)
    }

    override fun onBackFromHistoryDetails() {
        activityProvider.activity?.runOnUiThread(AddCardRunnable(this, 0))
    }

    override fun openDriverProfile() {
        activityProvider.activity?.runOnUiThread(DriverProfileRunnable(this))
    }

    override fun openSupport() {
        activityProvider.activity?.runOnUiThread(SupportRunnable(this))
    }

    override fun goToSetViaAddress(url: String) {
        activityProvider.activity?.runOnUiThread(RideDetailsRunnable(url, this))
    }

    override fun goToSetVehicle(fleetId: String) {
        activityProvider.activity?.runOnUiThread(VehicleListRunnable(fleetId, this))
    }

    override suspend fun goToElnoVia(booking: DomainBooking) {
        // The return value of authenticate is ignored, so the launch for this bookingId happens
        // after it returns either way. Only a thrown exception stops the launch.
        elnoViaUseCase.authenticate(booking)
        navigator.launch(DomainNavigationParams.ElnoViaParams(bookingId = booking.bookingId))
    }

    override suspend fun onPreBookingUpdateSucceeded() {
        // The trip is reloaded to choose the next screen. A non-success result posts the update
        // error. UPCOMING_BOOKING posts PaymentMethodsRunnable. Any other status goes through
        // goToElnoVia, which authenticates before launching.
        val trip = bookingRepository.getTripHistory()
        if (trip !is Result.SuccessResult) {
            activityProvider.activity?.runOnUiThread(BookingUpdateErrorRunnable(this))
        } else {
            val newTrip = trip.data
            if (newTrip.status == BookingStatus2.UPCOMING_BOOKING) {
                activityProvider.activity?.runOnUiThread(PaymentMethodsRunnable(this, 0))
            } else {
                goToElnoVia(newTrip)
            }
        }
    }

    override fun openMenu() {
        activityProvider.activity?.runOnUiThread(OpenMenuRunnable(this))
    }

    override suspend fun onBackFromEditPrebooking() {
        // Both reloads run in order and their results are ignored. The back step is posted only
        // after both suspend calls have returned.
        bookingRepository.getPendingTrip()
        pricingRepository.refreshFavourites()
        activityProvider.activity?.runOnUiThread(BackFromEditPrebookingRunnable(this))
    }

    override fun openNotifications() {
        activityProvider.activity?.runOnUiThread(NotificationsRunnable(this))
    }

    override fun onFeesDismissed() {
        activityProvider.activity?.runOnUiThread(NavigateUpRunnable(this))
    }

    override fun showGuide() {
        activityProvider.activity?.runOnUiThread(ShowGuideRunnable(this))
    }

    override fun mapToUiModel(domainEvent: DomainEvent): Status {
        // Pure mapping through the calendar-event launcher; no navigation or thread switch
        // happens.
        return mapper.createCalendarEvent(domainEvent)
    }

    override suspend fun goToHistoryConfirmationCancellationReasons() {
        // Navigation component rules apply: navigating by action id throws if the current
        // destination cannot resolve that action.
        activityProvider.activity?.runOnUiThread {
            getNavigationController()?.navigate(R.id.nav_graph_history_action_history_confirmation_cancellation_reasons)
        }
    }
}
