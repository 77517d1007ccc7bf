/*
 * Carries out ride-tracking navigation and system actions against whichever activity
 * activityHolder currently holds. Most methods post a block to the UI thread that either moves the
 * booking nav host's controller along a nav-graph action or pops its back stack, and they do
 * nothing when no activity or controller is present. updateElnoViaStep reads the trip from
 * rideStepRepository and picks the matching screen from its status. Sharing, notification settings
 * and the store page go out as Android intents, calls go through callLauncher, and date and time
 * picks are handed to etaCalculator.
 */
package elnovia.navigation

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.booking.current.TripRepository
import app.booking.request.BookingStatus2
import app.booking.request.isDriverAssigned
import app.booking.request.isTripStarted
import app.error.AppError
import app.navigation.launcher.DateTimePicker
import app.navigation.launcher.ProviderHolder
import app.navigation3.UrlLauncher
import app.result2.Result
import app.result2.Status
import app.status.ConnectionStatusUseCase
import application.update.RideInfoSource
import com.vip.taxi.R
import app.payment.findNavControllerOrNull
import app.activity.ActivityProvider
import java.time.ZonedDateTime
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Keeps no state besides its collaborators. The activity is read fresh from activityHolder on
 * every call, so a method invoked while no activity is held returns without navigating.
 */
class ElnoViaCoordinatorImpl(
    private val activityHolder: ActivityProvider,
    private val sessionGate: ConnectionStatusUseCase,
    private val rideStepRepository: TripRepository,
    private val callLauncher: UrlLauncher,
    private val appInfo: ProviderHolder,
    private val appConfig: RideInfoSource,
    private val etaCalculator: DateTimePicker
) :
    ElnoViaCoordinator {
    override fun showElnoViaDialog() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    /**
     * The store-rating prompt, once: posted, so that the rating screen's own dismissal, which the
     * rating runs right after, doesn't take the prompt with it.
     */
    override suspend fun showCallDriverPrompt() {
        // The prompt is dropped if the activity, its window or its decor view is null.
        activityHolder.activity?.window?.decorView?.post {
            // The destination check stops a second call from stacking another rating dialog on one
            // already shown. With no nav host the id is null, which differs from the dialog id, so
            // navigate is reached but does nothing.
            if (getBookingNavHost()?.currentDestination?.id != com.vip.taxi.booking.R.id.nav_graph_booking_play_store_rating_dialog) navigate(com.vip.taxi.booking.R.id.nav_graph_booking_action_play_store_rating_dialog_fragment)
        }
    }

    override suspend fun handleEvent(event: DomainNavigationParams?) {

        activityHolder.activity?.runOnUiThread {
        }

    }

    override suspend fun showRideCancelled() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun shareRideStatus(rideStatusMessage: String, subjectFormatArg: String) {
        // Without an activity there is no context to start the chooser from, so nothing is shared.
        val activity = activityHolder.activity ?: return
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, rideStatusMessage)
            // The subject string resource is used as a format pattern, with subjectFormatArg
            // filling its placeholder; String.format uses the default locale.
            val subject = String.format(
                activity.applicationContext.getString(R.string.elnoVia_screen_share_subject),
                subjectFormatArg
            )

            putExtra(Intent.EXTRA_SUBJECT, subject)
            type = "text/plain"
        }
        // The message text also serves as the chooser's title; passing null options starts the
        // chooser like a plain startActivity.
        ContextCompat.startActivity(
            activity,
            Intent.createChooser(shareIntent, rideStatusMessage),
            null
        )
    }

    /**
     * Hands the number to callLauncher unchanged; both the action it opens and the returned Status
     * are decided by the launcher.
     */
    override fun createCallAction(phoneNumber: String) = callLauncher.openUrl(phoneNumber)

    override fun openNotificationSettings() {
        // The app package extra, taken from appConfig rather than from the activity, selects which
        // app's notification page the settings screen opens.
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, appConfig.getApplicationId())
        activityHolder.activity?.startActivity(intent)
    }

    /**
     * Looks up the controller of the booking activity's nav host. Every navigate and popBackStack
     * in this class goes through it, so a null result turns them into no-ops.
     */
    fun getBookingNavHost() =
        activityHolder.activity.findNavControllerOrNull(com.vip.taxi.booking.R.id.activity_booking_nav_host)

    override suspend fun updateElnoViaStep() {
        // Fetches the trip, then chooses at most one screen; any result other than SuccessResult
        // leaves navigation as it is.
        when (val currentTripResult = rideStepRepository.getTripHistory()) {
            is Result.SuccessResult -> {
                val currentTrip = currentTripResult.data
                when (currentTrip.status) {
                    // DRIVER_NOT_FOUND is tested before the driver and trip checks, so such a trip
                    // goes to the not-found screen whatever else it carries.
                    BookingStatus2.DRIVER_NOT_FOUND -> {
                        activityHolder.activity?.runOnUiThread {
                            navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_driver_not_found)
                        }
                    }

                    else -> {
                        // Branches are tried in order: an assigned driver wins over a started
                        // trip, and both lead to driver details. A status matching none of the
                        // cases navigates nowhere.
                        when {
                            currentTrip.isDriverAssigned() -> activityHolder.activity?.runOnUiThread {
                                showDriverDetailsScreen()
                            }

                            currentTrip.isTripStarted() -> activityHolder.activity?.runOnUiThread {
                                showDriverDetailsScreen()
                            }

                            currentTrip.status == BookingStatus2.ASSIGNING_DRIVER -> {
                                // Waiting types are told apart by position; a missing one takes the second path
                                when (currentTrip.waitingType?.ordinal) {
                                    // Ordinal 0 opens the driver search; an ordinal above 1
                                    // matches no branch, and nothing happens.
                                    0 -> activityHolder.activity?.runOnUiThread {
                                        navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_assigning_driver)
                                    }

                                    1, null -> activityHolder.activity?.runOnUiThread {
                                        navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_waiting_confirmation)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Looks only at the child fragments of the first fragment in the activity's manager, comparing
     * fully qualified class names; a missing activity or fragment gives false.
     */
    fun isFragmentShowing(name: String) =
        activityHolder.activity?.supportFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.fragments?.any { it.javaClass.name == name } == true

    override fun showDriverArrived() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showDriverDetails() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showPickupRoute() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showTripComplete() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showRatingScreen() {
        activityHolder.activity?.runOnUiThread {

        }
    }

    override fun showVehicleInfo() {
        activityHolder.activity?.runOnUiThread {
            // Opens the notification-permission dialog; goToNotificationsPermissionPrompt reaches
            // the same action through this method.
            navigate(com.vip.taxi.booking.R.id.nav_graph_booking_action_notification_permission_dialog_fragment)
        }

    }

    override suspend fun end() {
        sessionGate.getStatus()
        activityHolder.activity?.runOnUiThread {
            // A non-inclusive pop: the pickup-address destination stays and every destination
            // above it is removed. endElnoVia runs the same path.
            getBookingNavHost()?.popBackStack(com.vip.taxi.booking.R.id.nav_graph_booking_pickup_address, false)
        }
    }
    override suspend fun fetchEtaRange(
        eta: ZonedDateTime,
        eta2: ZonedDateTime?
    ): Result<ZonedDateTime> {
        // eta2 may be null and is passed on as given; the picked value or the picker's error comes
        // back unchanged as its Result.
        return etaCalculator.pickDate(eta, eta2)
    }

    override suspend fun fetchEta(eta: ZonedDateTime): Result<ZonedDateTime> {
        // The time picker starts from eta, and its Result is returned as is.
        return etaCalculator.pickTime(eta)
    }

    override fun createSupportCallAction(): Status {
        // With no activity there are no resources to read the support number from, so an
        // ErrorStatus is returned and callLauncher is not used.
        val appContext = activityHolder.activity?.let { it } ?: return Status.ErrorStatus(
            AppError("Failed to call support"))
        val phoneNumber = appContext.getString(
            R.string.support_phone_number)

        // Returns the launcher's Status, so callers of callSupport and callDriver get the same
        // result type.
        return callLauncher.openUrl(phoneNumber)

    }

    override suspend fun goToStore() {
        // Returns before the status check when no activity is held.
        val activity = activityHolder.activity ?: return
        sessionGate.getStatus()
        // The store details URL gets the app id from appInfo as its id query parameter, and
        // setPackage limits the intent to the store app package.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", appInfo.provider.getApplicationId())
                .build()
            setPackage("com.android.vending")
        }.run { activity.startActivity(this) }
    }

    override fun showLocationPermission() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override suspend fun goToDriverDetailsCancellationReasons() {
        activityHolder.activity?.runOnUiThread {
            navigate(com.vip.taxi.booking.R.id.nav_graph_driver_details_action_cancellation_reasons)
        }
    }

    override suspend fun showNoDriverFound() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showCancelRideDialog() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showSupportScreen() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun showDriverAssigned() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun goToCall() {
        activityHolder.activity?.runOnUiThread {
            // Opens the call sheet; onCallDismissed later pops it with an inclusive pop.
            navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_call)
        }
    }

    override fun showRideMessage() {
        activityHolder.activity?.runOnUiThread {
        }
    }

    override fun goToSetTip() {
        activityHolder.activity?.runOnUiThread {
            // Opens the tip sheet; onSetTipDismissed closes it by popping only the top entry.
            navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_booking_tip)
        }
    }

    /** The in-ride tip sheet closes: back to the screen it was opened from. */
    override fun onSetTipDismissed() {
        activityHolder.activity?.runOnUiThread {
            getBookingNavHost()?.popBackStack()
        }
    }

    // --- the ride-tracking routes the screens' actions name

    /** The booking nav host's controller, under the name the shared navigation tasks use. */
    fun getNavController() = getBookingNavHost()

    /**
     * Runs on the caller's thread, which is why every caller here wraps it in runOnUiThread or a
     * view post. With no nav host the action is dropped.
     */
    private fun navigate(actionId: Int) {
        getBookingNavHost()?.navigate(actionId)
    }

    /** Driver details, unless they already show. */
    private fun showDriverDetailsScreen() {
        // The class-name guard keeps repeated status updates from pushing driver details a second
        // time.
        if (!isFragmentShowing(DRIVER_DETAILS)) navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_driver_details)
    }

    override fun goToAssigningDriver() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_assigning_driver) }
    }

    override fun goToWaitingConfirmation() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_waiting_confirmation) }
    }

    /** Cancelled during the long wait: its reason is asked. */
    override suspend fun goToWaitingConfirmationCancellationReasons() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_waiting_confirmation_action_cancellation_reasons) }
    }

    override fun goToDriverDetails() {
        activityHolder.activity?.runOnUiThread { showDriverDetailsScreen() }
    }

    /** The rating of the ride just ended, unless it already shows. */
    override fun goToRideRating() {
        activityHolder.activity?.runOnUiThread {
            // Same guard as for driver details, keyed on the rating fragment's class name.
            if (!isFragmentShowing(RIDE_RATING)) navigate(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_action_booking_rating)
        }
    }

    /**
     * Being suspend changes nothing here: the navigation is still only posted to the UI thread,
     * not awaited.
     */
    override suspend fun goToNotificationsPermissionPrompt() = showVehicleInfo()

    override fun dismissNotificationsPermissionPrompt() {
        activityHolder.activity?.runOnUiThread {
            // An inclusive pop: the permission destination itself leaves the back stack, along
            // with anything above it.
            getBookingNavHost()?.popBackStack(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_notification_permission, true)
        }
    }

    /** Cancelled while a driver is searched for: its reason is asked. */
    override fun goToAssigningDriverCancellationReasons() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_assigning_driver_action_cancellation_reasons) }
    }

    override fun goToWaitingConfirmationCustomCancellationReason() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_waiting_confirmation_action_custom_cancellation_reason) }
    }

    override fun goToAssigningDriverCustomCancellationReason() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_assigning_driver_action_custom_cancellation_reason) }
    }

    override fun goToDriverDetailsCustomCancellationReason() {
        activityHolder.activity?.runOnUiThread { navigate(com.vip.taxi.booking.R.id.nav_graph_driver_details_action_custom_cancellation_reason) }
    }

    /** The call sheet closes (as the call view model's dismissal does in DaggerAppComponent). */
    override fun onCallDismissed() {
        activityHolder.activity?.runOnUiThread {
            // Inclusive, like the permission prompt's dismissal: the call destination and anything
            // above it are removed, returning to the screen that opened the call.
            getBookingNavHost()?.popBackStack(com.vip.taxi.booking.R.id.nav_graph_ride_tracking_call, true)
        }
    }

    /**
     * Same steps as end: the status check, then the pop to pickup address.
     */
    override suspend fun endElnoVia() = end()

    /**
     * No driver was found and the booking now carries the picked pickup time: ride tracking closes
     * and the offer sheet opens again, to book it for that time.
     */
    override suspend fun confirmReschedulingForDriverNotFoundBooking() {
        activityHolder.activity?.runOnUiThread {
            // The pop must come first so the offer action is taken from pickup address rather than
            // from within the ride-tracking screens.
            getBookingNavHost()?.popBackStack(com.vip.taxi.booking.R.id.nav_graph_booking_pickup_address, false)
            navigate(com.vip.taxi.booking.R.id.nav_graph_booking_action_offer)
        }
    }

    private companion object {
        /**
         * Compared by isFragmentShowing against full class names, so renaming or moving these
         * fragments stops the duplicate guards from matching.
         */
        const val DRIVER_DETAILS = "com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment"
        const val RIDE_RATING = "com.belronex.booking.presentation.rating.ElnoViaRatingFragment"
    }
}
