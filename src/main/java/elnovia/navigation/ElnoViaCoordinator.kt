package elnovia.navigation

import app.navigation3.ScreenEventHandler
import app.result2.Result
import app.result2.Status
import java.time.ZonedDateTime

/**
 * Ride-tracking navigation and side effects. handleEvent is inherited from ScreenEventHandler.
 */
interface ElnoViaCoordinator : ScreenEventHandler {
    fun showElnoViaDialog()
    suspend fun showCallDriverPrompt()
    suspend fun showRideCancelled()
    fun shareRideStatus(rideStatusMessage: String, subjectFormatArg: String)
    /**
     * Reports the outcome as a Status instead of throwing.
     */
    fun createCallAction(phoneNumber: String): Status
    fun openNotificationSettings()
    suspend fun updateElnoViaStep()
    fun showDriverArrived()
    fun showDriverDetails()
    fun showPickupRoute()
    fun showTripComplete()
    fun showRatingScreen()
    fun showVehicleInfo()
    suspend fun end()
    /**
     * Both bounds are handed to the picker, and the chosen time comes back wrapped in a Result.
     */
    suspend fun fetchEtaRange(
        eta: ZonedDateTime,
        eta2: ZonedDateTime?
    ): Result<ZonedDateTime>

    suspend fun fetchEta(eta: ZonedDateTime): Result<ZonedDateTime>
    fun createSupportCallAction(): Status
    suspend fun goToStore()
    fun showLocationPermission()
    suspend fun goToDriverDetailsCancellationReasons()
    suspend fun showNoDriverFound()
    fun showCancelRideDialog()
    fun showSupportScreen()
    fun showDriverAssigned()
    fun goToCall()
    fun showRideMessage()
    fun goToSetTip()

    // The routes the ride-tracking screens' actions take.
    fun goToAssigningDriver()
    fun goToWaitingConfirmation()
    suspend fun goToWaitingConfirmationCancellationReasons()
    fun goToDriverDetails()
    fun goToRideRating()
    suspend fun goToNotificationsPermissionPrompt()
    suspend fun endElnoVia()
    // The in-ride tip sheet closes.
    fun onSetTipDismissed()
    suspend fun confirmReschedulingForDriverNotFoundBooking()
    // The names the ride-tracking refs (CallDriverRef, CallSupportRef, GoToShareRef, GoToNotificationSettingsAction,
    // GoToStoreRatingPromptAction, GoToStoreRatingPromptFunction, RideTimePickerRef) call.
    fun callDriver(phoneNumber: String): Status = createCallAction(phoneNumber)
    fun callSupport(): Status = createSupportCallAction()
    fun goToShare(rideStatusMessage: String, subjectFormatArg: String) = shareRideStatus(rideStatusMessage, subjectFormatArg)
    fun goToNotificationSettings() = openNotificationSettings()
    suspend fun goToStoreRatingPrompt() = showCallDriverPrompt()
    suspend fun goToTimePicker(time: ZonedDateTime) = fetchEta(time)
    suspend fun goToDatePicker(eta: ZonedDateTime, eta2: ZonedDateTime?) = fetchEtaRange(eta, eta2)
    // The custom ("other") cancellation reason from the long wait, the driver search and driver details
    // (the ride-tracking cases of the first commit's NavigateUpTask, DriverDetailsTask, BackgroundStyleTask).
    fun goToWaitingConfirmationCustomCancellationReason()
    fun goToAssigningDriverCustomCancellationReason()
    fun goToDriverDetailsCustomCancellationReason()
    // The call sheet closes.
    fun onCallDismissed()
    // The notification prompt closes (DismissNotificationsPermissionPromptAction); the reasons of a ride
    // cancelled while a driver is searched for (AssigningDriverCancellationReasonsRef).
    fun dismissNotificationsPermissionPrompt()
    fun goToAssigningDriverCancellationReasons()
}
