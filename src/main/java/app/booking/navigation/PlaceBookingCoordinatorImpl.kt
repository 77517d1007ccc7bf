/*
 * Turns booking-flow events into screen changes on the booking activity's navigation graph, and
 * resets shared booking state when a booking ends or is dismissed. Most methods get the current
 * activity, switch to its UI thread, and navigate with a NavController looked up fresh from the
 * nav host. If there is no activity or no controller, the request is silently dropped. The paths
 * that end a booking refresh favourites, cancel the booking, clear both flag holders and reset the
 * ride store before they navigate. Several handlers read the trip history to choose the next
 * screen: home, upcoming booking, pre-booking, active ride or ride tracking. A few methods hand
 * off to injected launchers, pickers or repositories and never touch the NavController.
 */
package app.booking.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.activity.ActivityProvider
import app.analytics.Analytics
import app.booking.current.TripRepository
import app.booking.request.BookingStatus2
import app.booking.request.ScheduleType
import daldevan.InvertBookingAddresses
import coupon.SetCurrentSelectedCouponUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.domain.navigation.SessionState
import app.favourites3.FavouritesRepository
import finalization.FinalizationNavigator
import app.flag.FlagHolder
import app.holder.ApiHolder
import app.navigation.launcher.DateTimePicker
import app.booking.navigation.AppSettingsHolder as DualProviderHolder

import app.navigation3.CalendarEventLauncher
import app.navigation3.FavouritesScreenPresenter
import app.navigation3.FlowNavigator
import app.navigation3.ToastPresenter
import app.navigation3.UrlLauncher
import app.navigation5.PrimaryFlowLauncher
import app.navigation5.SecondaryFlowLauncher
import app.net.resource.NetworkConstants
import app.net.resource.invokeIfBothNonNull
import app.payment.findNavControllerOrNull
import app.result2.Result
import app.result2.Status
import app.ride.RideStore
import app.session.SessionFlow
import app.booking.request.BookingStatusChecks as TripStatusChecks
import booking.repository.BookingRepository
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.booking.R
import events.DomainEvent
import java.time.ZonedDateTime

/**
 * Keeps no mutable fields of its own. Navigation state comes from the activity provider on each
 * call, and booking state lives in the injected repositories and holders. The apiHolder parameter
 * is not stored as a property.
 */
class PlaceBookingCoordinatorImpl(
    @JvmField val activityProvider: ActivityProvider,
    private val navigatorA: FlowNavigator,
    private val navigatorB: FlowNavigator,
    private val messenger: ToastPresenter,
    apiHolder: ApiHolder,
    private val feedbackSink: PrimaryFlowLauncher,
    private val errorSink: SecondaryFlowLauncher,
    private val bookingLoader: TripRepository,
    private val offerLoader: FavouritesRepository,
    private val fareLoader: BookingRepository,
    private val mapCleaner: FlagHolder<Any>,
    private val rideStore: RideStore,
    private val flagStore: FlagHolder<Boolean>,
    private val timeFormatter: DateTimePicker,
    private val navigationState: FavouritesScreenPresenter,
    private val dismissHandler: FinalizationNavigator,
    private val tripCoordinator: InvertBookingAddresses,
    private val addressSaver: SetCurrentSelectedCouponUseCase,
    private val analytics: Analytics,
    private val routeController: UrlLauncher,
    private val packageInfo: DualProviderHolder,
    private val bookingNavigator: CalendarEventLauncher,
    private val sessionFlow: SessionFlow<SessionState>
) : PlaceBookingCoordinator {

    /**
     * Shows the common pattern. currentActivity() returning null makes the call a no-op.
     * runOnUiThread runs the block at once on the UI thread and posts it from any other thread, so
     * the navigation may happen after this method returns.
     */
    override fun showCancelledState() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_cancelled_state) }
    }

    override fun showRetryScreen() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_retry_screen) }
    }

    /**
     * Builds the runnable with this coordinator so it can reach navController when it runs. The
     * function does not wait for the runnable to finish.
     */
    override suspend fun setAddressFieldEnabled(
        addressFieldType: AddressFieldType,
        isEnabled: Boolean
    ) {
        // isEnabled picks the offer's address action or its on-error variant; both focus the field.
        activityProvider.currentActivity()?.runOnUiThread(AddressFieldRunnable(isEnabled, addressFieldType, this))
    }

    override fun showOfflineBanner() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_offline_banner) }
    }

    override fun showErrorBanner() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_error_banner) }
    }

    /**
     * The destination must read the argument under the "params" key. bundleOf throws
     * IllegalArgumentException for a value type a Bundle cannot hold.
     */
    override fun onPickupEvent(c: DomainNavigationParams.EditCard) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_edit_pickup, bundleOf("params" to c))
        }
    }

    override fun showSnackbar() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_snackbar) }
    }

    override fun hideDialog() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_hide_dialog) }
    }

    /**
     * The title travels as a String argument under the "title" key.
     */
    override fun showTitle(title: String) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_title, bundleOf("title" to title))
        }
    }

    override fun showBusyIndicator() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_busy_indicator) }
    }

    override fun showEmptyState() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_empty_state) }
    }

    /**
     * Uses the permission provider exposed by packageInfo, which is the AppSettingsHolder imported
     * under the DualProviderHolder alias. No navigation happens here.
     */
    override suspend fun requestLocationPermission() {
        packageInfo.permissionProvider.request()
    }

    override suspend fun setStateChanges() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_state_changes) }
    }

    override suspend fun onPreBookingCancelled() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_pre_booking_cancelled) }
    }

    /**
     * Suspends in awaitReady before any reset or read, so none of the later steps run until the
     * session flow lets it return.
     */
    override suspend fun onBookingConfirmed() {

        sessionFlow.awaitReady()

        // These five steps match the reset in goBackToPickup and onOfferScreenDismissed. A change
        // to one list probably belongs in all three.
        offerLoader.refreshFavourites()
        fareLoader.cancelBooking()

        mapCleaner.clear()
        flagStore.clear()
        rideStore.reset()

        // A failed read navigates nowhere. The reset above has already happened by then.
        val functionResult = bookingLoader.getTripHistory()

        when (functionResult) {
            !is Result.SuccessResult -> Unit // a failed read does nothing
            is Result.SuccessResult -> {
                // Status is checked before scheduleType. A trip with status UPCOMING_BOOKING and
                // scheduleType PRE_BOOKING goes to home, not to the pre-booking screen.
                if (functionResult.data.status == BookingStatus2.UPCOMING_BOOKING) {
                    goToHomeScreen()
                    return
                }
                when (functionResult.data.scheduleType) {
                    ScheduleType.UPCOMING -> activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_upcoming_booking) }
                    ScheduleType.PRE_BOOKING -> activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_pre_booking) }
                    else -> {
                        // Any other schedule type falls through to goToElnoVia. That method reads
                        // the trip history again, so it may act on a newer result than the one
                        // checked here.
                        goToElnoVia()
                        return
                    }
                }
            }
        }
    }

    /**
     * Inverts the booking addresses first, then lets the favourites presenter handle the event, so
     * the presenter sees the swapped addresses.
     */
    override suspend fun goToDelivery() {
        tripCoordinator.invert()
        navigationState.handleEvent()
    }

    override fun goToCreateFavourite(c: DomainNavigationParams.CreateFavouriteParams) {
        feedbackSink.launch(c)
    }

    /**
     * Asks for two navigations: dismiss_offer now, and offer_dismissed at the end of
     * onOfferScreenDismissed, after its reset and pending-trip read.
     */
    override suspend fun dismissAddressAndOffer() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_dismiss_offer) }
        onOfferScreenDismissed()
    }

    override fun showToast(message: String) {
        messenger.showMessage(message)
    }

    /**
     * navigatorB.navigate is called on the caller's thread, outside runOnUiThread. It still runs
     * when there is no current activity.
     */
    override fun onConfirmClicked() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_confirm) }
        navigatorB.navigate(NetworkConstants.DEFAULT_DESTINATION)
    }

    /**
     * The field type is ignored. Every click only clears the selected coupon by passing null.
     */
    override suspend fun onAddressFieldClicked(type: AddressFieldType) {
        addressSaver.setCurrentSelectedCoupon(null)
    }

    override fun showRetryDialog() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_retry_dialog) }
    }

    override fun showWarning(message: String) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_warning, bundleOf("message" to message))
        }
    }

    override fun showPriceUpdate() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_price_update) }
    }

    /**
     * The first argument goes under the "title" key and message under the "message" key of the
     * same bundle.
     */
    override fun showDialogMessage(
        unsafeHtml: String,
        message: String
    ) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_info_dialog, bundleOf("title" to unsafeHtml, "message" to message))
        }
    }

    override suspend fun doNothing() {

    }

    override fun showRouteUpdate() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_route_update) }
    }

    override fun showSupportChat() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_support_chat) }
    }

    override fun showChangeDialog() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_change_dialog) }
    }

    override fun showVehicleDetails() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_vehicle_details) }
    }

    override fun showDateError() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_date_error) }
    }

    override fun showMapPin() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_map_pin) }
    }

    override fun showInfoMessage(message: String) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_info_message, bundleOf("message" to message))
        }
    }

    override fun showNoNetwork() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_no_network) }
    }

    override suspend fun closeScreen() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_close_screen) }
    }

    /**
     * Finishes the whole current activity instead of navigating inside the graph. It does nothing
     * if no activity is current.
     */
    override suspend fun finishActivity() {
        activityProvider.currentActivity()?.finish()
    }

    override fun onFeedbackEvent(c: DomainNavigationParams.FeedbackEvent) {
        errorSink.launch(c)
    }

    override fun showBookingDetails() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_booking_details) }
    }

    override fun showRideDetails() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_ride_details) }
    }

    /**
     * Passes both bounds straight to the picker. A null maxTime is forwarded as is, and the
     * picker's Result is returned unchanged.
     */
    override suspend fun fetchAvailableTimes(
        minTime: ZonedDateTime,
        maxTime: ZonedDateTime?
    ): Result<ZonedDateTime> {
        return timeFormatter.pickDate(minTime, maxTime)
    }

    override suspend fun goToTimePicker(time: ZonedDateTime): Result<ZonedDateTime> {
        return timeFormatter.pickTime(time)
    }

    /**
     * Only a successful read acts. When both pickup and destination are set, the lambda hides the
     * progress screen and its Unit result is non-null, so the coupon is kept. When either is null,
     * the lambda never runs.
     */
    override suspend fun onFavSelectedFromPickup() {

        val tuple = bookingLoader.getTripHistory()

        if (tuple is Result.SuccessResult) {
            val invokedResult: Unit? =
                invokeIfBothNonNull(tuple.data.pickup, tuple.data.destination) { _, _ ->
                    hideProgress()
                }

            // the coupon is cleared when pickup or destination is missing
            if (invokedResult == null) {
                addressSaver.setCurrentSelectedCoupon(null)
            }
        }
    }

    override suspend fun hideProgress() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_hide_progress) }
    }

    override fun onDriverEvent(c: DomainNavigationParams.EditCard) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_edit_driver, bundleOf("params" to c))
        }
    }

    /**
     * Produces a calendar event through the launcher and returns its Status. This handler does not
     * navigate.
     */
    override fun mapRoute(event: DomainEvent): Status {
        return bookingNavigator.createCalendarEvent(event)
    }

    fun goToHomeScreen() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_home_screen) }
    }

    /**
     * Unlike onBookingConfirmed and goBackToPickup, this does not wait on sessionFlow and also
     * clears the coupon. getPendingTrip runs after the reset rather than before it.
     */
    override suspend fun onOfferScreenDismissed() {
        offerLoader.refreshFavourites()
        fareLoader.cancelBooking()
        mapCleaner.clear()
        flagStore.clear()
        rideStore.reset()
        addressSaver.setCurrentSelectedCoupon(null)
        // The returned value is discarded. The call is made only for its effect inside the
        // repository.
        bookingLoader.getPendingTrip()
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_offer_dismissed) }
    }

    override fun showFareBreakdown() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_fare_breakdown) }
    }

    /**
     * Runs on the caller's thread without runOnUiThread. The result arrives in the activity's
     * onActivityResult under request code 999.
     */
    override fun openAppSettings() {
        activityProvider.currentActivity()?.let { currentActivity ->
            val q = Intent()
            q.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Uri.fromParts("package", name, null) yields package:<name>, which points the details
            // screen at this app.
            q.setData(Uri.fromParts("package", packageInfo.provider.packageName(), null))
            currentActivity.startActivityForResult(q, 999)
        }
    }

    override suspend fun showCancelDialog() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_cancel_dialog) }
    }

    override suspend fun showTimePicker() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_time_picker) }
    }

    override suspend fun onSessionEnded() {
        dismissHandler.handleEvent()
    }

    /**
     * Computed on every read and not cached, so each navigation block resolves the controller of
     * whatever activity is current when it runs. findNavControllerOrNull is called on the nullable
     * activity without a safe call, so it accepts a null receiver.
     */
    val navController: NavController?
        get() = activityProvider.currentActivity().findNavControllerOrNull(
            R.id.activity_booking_nav_host
        )

    /**
     * A failed read navigates nowhere. On success, TripStatusChecks.isActive, an alias of
     * BookingStatusChecks, chooses between the active-ride and ride-tracking destinations.
     */
    suspend fun goToElnoVia() {

        val functionResult = bookingLoader.getTripHistory()
        when (functionResult) {
            !is Result.SuccessResult -> Unit // a failed read does nothing
            is Result.SuccessResult -> {
                if (TripStatusChecks.isActive(functionResult.data)) {
                    activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_active_ride) }
                } else {
                    activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_ride_tracking) }
                }
            }
        }
    }

    override suspend fun onBackToPickup() {
        goBackToPickup()
    }

    override fun showPromoField() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_promo_field) }
    }

    /**
     * Starting a trip only routes to home and resets no booking state.
     */
    override suspend fun onTripStarted() {
        goToHomeScreen()
    }

    override fun showRebookPrompt() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_rebook_prompt) }
    }

    /**
     * Waits on sessionFlow like onBookingConfirmed, but reads the pending trip before the reset,
     * the reverse of onOfferScreenDismissed.
     */
    suspend fun goBackToPickup() {

        sessionFlow.awaitReady()

        bookingLoader.getPendingTrip()

        offerLoader.refreshFavourites()
        fareLoader.cancelBooking()

        mapCleaner.clear()
        flagStore.clear()
        rideStore.reset()

        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_back_to_pickup) }
    }

    override fun showBookingAddresses() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_booking_addresses) }
    }

    override fun showLocationError() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_location_error) }
    }

    override fun showNotesField() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_notes_field) }
    }

    override fun showDriverName(name: String) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_driver_name, bundleOf("name" to name))
        }
    }

    override fun hideBookingDialog() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_hide_booking_dialog) }
    }

    override fun goToFavouriteActions(favourite: DomainFavourite) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_favourite, bundleOf("favourite" to favourite))
        }
    }

    /**
     * Analytics is tracked for every parameter, including kinds that are ignored. Only ElnoVia and
     * Message lead anywhere, and Message navigates like showInfoMessage.
     */
    override suspend fun handleEvent(c: DomainNavigationParams) {
        analytics.track()
        when (c) {
            is DomainNavigationParams.ElnoVia -> goToElnoVia()
            is DomainNavigationParams.Message -> {
                val message = c.message
                activityProvider.currentActivity()?.runOnUiThread {
                    navController?.navigate(R.id.action_info_message, bundleOf("message" to message))
                }
            }
            else -> Unit
        }
    }

    /**
     * Unlike onBookingConfirmed, a failed read sends the user home. On success, UPCOMING_BOOKING
     * goes home and any other status goes to goToElnoVia. If that second read fails, nothing
     * navigates.
     */
    override suspend fun onPreBookingUpdateSucceeded() {
        val functionResult = bookingLoader.getTripHistory()
        if (functionResult is Result.SuccessResult) {
            if (functionResult.data.status == BookingStatus2.UPCOMING_BOOKING) {
                goToHomeScreen()
                return
            }
        } else {
            goToHomeScreen()
            return
        }
        goToElnoVia()
    }

    override fun onCardEvent(c: DomainCard) {
        activityProvider.currentActivity()?.runOnUiThread {
            navController?.navigate(R.id.action_card, bundleOf("card" to c))
        }
    }

    override fun showRideDetailsSummary() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_ride_details_summary) }
    }

    override fun showFavouritesSheet() {
        activityProvider.currentActivity()?.runOnUiThread { navController?.navigate(R.id.action_favourites_sheet) }
    }

    /**
     * Each task gets this coordinator so it can navigate once the UI thread runs it. The integer
     * picks a variant of a shared task class. For example, CardOrRatingRunnable is built with 1
     * for ride rating and 0 for card actions, and PickupAddressPopTask with 2 here and 0 in
     * onBookingConfirmationDismissed.
     */
    override fun goToPrebookingConfirmationCustomCancellationReason() {
        activityProvider.currentActivity()?.runOnUiThread(NotesTask(this, 1))
    }

    override fun goToPrebookingConfirmationCancellationReasons() {
        activityProvider.currentActivity()?.runOnUiThread(CancellationReasonsTask(this, 0))
    }

    override fun goToEditPrebooking() {
        activityProvider.currentActivity()?.runOnUiThread(EditConfirmationTask(this, 1))
    }

    override fun goToPaymentAuthorizationConfirmed() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentAuthorizationTask(this, 1))
    }

    override fun goToEditPrebookingVehicleSelection(fleetId: String) {
        activityProvider.currentActivity()?.runOnUiThread(FleetSelectRunnable(fleetId, this))
    }

    override fun goToRideRating(bookingId: String?) {
        // bookingId may be null and is handed to the runnable unchecked.
        activityProvider.currentActivity()?.runOnUiThread(CardOrRatingRunnable(bookingId, this, 1))
    }

    override fun goToEditPrebookingDateSelection() {
        activityProvider.currentActivity()?.runOnUiThread(EditPreBookingDateTask(this, 0))
    }

    override fun goToSetPickupAddress() {
        activityProvider.currentActivity()?.runOnUiThread(PickupAddressPopTask(this, 2))
    }

    override fun goToSetDestinationAddress() {
        activityProvider.currentActivity()?.runOnUiThread(DestinationAddressTask(this, 0))
    }

    override fun goToSetViaAddress(id: String) {
        activityProvider.currentActivity()?.runOnUiThread(IdRunnable(id, this))
    }

    override fun goToCreditCardActions(card: DomainCard) {
        activityProvider.currentActivity()?.runOnUiThread(CardOrRatingRunnable(card, this, 0))
    }

    override fun goToEditCard(editCard: DomainNavigationParams.EditCard) {
        activityProvider.currentActivity()?.runOnUiThread(CardSelectRunnable(editCard, this))
    }

    override fun goToPaymentSelector() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentSelectorTask(this, 0))
    }

    /** Pops the booking graph back to the offer sheet, as the running app's backToOffer lambda did in these slots. */
    private fun backToOffer() {
        // With inclusive false the offer destination stays on top. If it is not on the back stack,
        // popBackStack returns false and leaves the stack unchanged.
        activityProvider.currentActivity()?.runOnUiThread { navController?.popBackStack(R.id.nav_graph_booking_offer, false) }
    }

    /**
     * All five dismiss and back callbacks share this pop, so changing backToOffer changes every
     * one of them.
     */
    override fun onCouponsDismissed() = backToOffer()

    override fun onNotesDismissed() = backToOffer()

    override fun onCustomFieldsDismissed() = backToOffer()

    override suspend fun onBackFromPaymentAuthorizationPressed() = backToOffer()

    override fun onBackFromPaymentAuthorizationOnPreAuthError() = backToOffer()

    override suspend fun onBookingConfirmationDismissed() {
        // Uses the same task class as goToSetPickupAddress but with variant 0 instead of 2.
        activityProvider.currentActivity()?.runOnUiThread(PickupAddressPopTask(this, 0))
    }

    override fun goBack() {
        activityProvider.currentActivity()?.runOnUiThread(ActivityBackPressTask(this, 0))
    }

    /**
     * Uses plain startActivity, so no result comes back, unlike openAppSettings. It also skips
     * runOnUiThread.
     */
    override suspend fun goToLocationSettings() {
        activityProvider.currentActivity()?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
