package app.booking.navigation

import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import events.DomainEvent
import java.time.ZonedDateTime

/**
 * The booking flow's coordinator, as PlaceBookingCoordinatorImpl implements it and the
 * app/booking/actions references call it.
 */
interface PlaceBookingCoordinator {
    fun showCancelledState()
    fun showRetryScreen()
    suspend fun setAddressFieldEnabled(addressFieldType: AddressFieldType, isEnabled: Boolean)
    fun showOfflineBanner()
    fun showErrorBanner()
    fun onPickupEvent(c: DomainNavigationParams.EditCard)
    fun showSnackbar()
    fun hideDialog()
    fun showTitle(title: String)
    fun showBusyIndicator()
    fun showEmptyState()
    suspend fun requestLocationPermission()
    suspend fun setStateChanges()
    suspend fun onPreBookingCancelled()
    suspend fun onBookingConfirmed()
    suspend fun goToDelivery()
    fun goToCreateFavourite(c: DomainNavigationParams.CreateFavouriteParams)
    suspend fun dismissAddressAndOffer()
    fun showToast(message: String)
    fun onConfirmClicked()
    suspend fun onAddressFieldClicked(type: AddressFieldType)
    fun showRetryDialog()
    fun showWarning(message: String)
    fun showPriceUpdate()
    fun showDialogMessage(unsafeHtml: String, message: String)
    suspend fun doNothing()
    fun showRouteUpdate()
    fun showSupportChat()
    fun showChangeDialog()
    fun showVehicleDetails()
    fun showDateError()
    fun showMapPin()
    fun showInfoMessage(message: String)
    fun showNoNetwork()
    suspend fun closeScreen()
    suspend fun finishActivity()
    fun onFeedbackEvent(c: DomainNavigationParams.FeedbackEvent)
    fun showBookingDetails()
    fun showRideDetails()
    suspend fun fetchAvailableTimes(minTime: ZonedDateTime, maxTime: ZonedDateTime?): Result<ZonedDateTime>
    /** The date picker, as BookingDatePickerRef calls it. */
    suspend fun goToDatePicker(minTime: ZonedDateTime, maxTime: ZonedDateTime?) = fetchAvailableTimes(minTime, maxTime)
    suspend fun goToTimePicker(time: ZonedDateTime): Result<ZonedDateTime>
    suspend fun onFavSelectedFromPickup()
    suspend fun hideProgress()
    /** The offer screen from the address screen, as GoToOfferScreenFromAddressFunction calls it. */
    suspend fun goToOfferScreenFromAddress() = hideProgress()
    fun onDriverEvent(c: DomainNavigationParams.EditCard)
    fun mapRoute(event: DomainEvent): Status
    suspend fun onOfferScreenDismissed()
    fun showFareBreakdown()
    fun openAppSettings()
    suspend fun showCancelDialog()
    suspend fun showTimePicker()
    suspend fun onSessionEnded()
    suspend fun onBackToPickup()
    fun showPromoField()
    suspend fun onTripStarted()
    fun showRebookPrompt()
    fun showBookingAddresses()
    fun showLocationError()
    fun showNotesField()
    fun showDriverName(name: String)
    fun hideBookingDialog()
    fun goToFavouriteActions(favourite: DomainFavourite)
    suspend fun handleEvent(c: DomainNavigationParams)
    suspend fun onPreBookingUpdateSucceeded()
    fun onCardEvent(c: DomainCard)
    fun showRideDetailsSummary()
    fun showFavouritesSheet()
    // Routes of the first commit's PlaceBookingCoordinatorImpl cases in NotesTask, EditConfirmationTask
    // and PaymentAuthorizationTask (their action ids name them).
    fun goToPrebookingConfirmationCustomCancellationReason()
    // CancellationReasonsTask's case 0: a pre-booking cancelled from the edit screen asks its reasons
    // (EditProviders' GoToPrebookingConfirmationCancellationReasonsBookingRef).
    fun goToPrebookingConfirmationCancellationReasons()
    fun goToEditPrebooking()
    fun goToPaymentAuthorizationConfirmed()
    // FleetSelectRunnable (the pre-booking's vehicle list for a fleet) and CardOrRatingRunnable's rating case.
    fun goToEditPrebookingVehicleSelection(fleetId: String)
    fun goToRideRating(bookingId: String?)
    // EditPreBookingDateTask's case 0, PickupAddressPopTask's last case, DestinationAddressTask's case 0 and IdRunnable:
    // the pre-booking edit screen's date and address rows (EditProviders' GoToEditPrebookingDateSelection/GoToSet*AddressBookingRef).
    fun goToEditPrebookingDateSelection()
    fun goToSetPickupAddress()
    fun goToSetDestinationAddress()
    fun goToSetViaAddress(id: String)
    // CardOrRatingRunnable's card case: a card's actions from the offer sheet's payment list (SearchModules' GoToCreditCardActions).
    fun goToCreditCardActions(card: DomainCard)
    // CardSelectRunnable: that card's edit form (the card actions' edit).
    fun goToEditCard(editCard: DomainNavigationParams.EditCard)
    // PaymentSelectorTask's case 0: the offer sheet's payment-method list (PlaybackModules' GoToPaymentSelectorBookingRef).
    fun goToPaymentSelector()
    // Back to the offer sheet from a screen it opened (coupons, notes, custom fields, payment authorization),
    // as the running app's slots of CouponsDismissedRef, NotesDismissedRef, CustomFieldsDismissedAction and
    // the payment authorization's back/retry/pre-auth-error refs do.
    fun onCouponsDismissed()
    fun onNotesDismissed()
    fun onCustomFieldsDismissed()
    suspend fun onBackFromPaymentAuthorizationPressed()
    fun onBackFromPaymentAuthorizationOnPreAuthError()
    // PickupAddressPopTask's case 0: the pre-booking summary closes back to the pickup panel.
    suspend fun onBookingConfirmationDismissed()
    // ActivityBackPressTask's case 0: the screen before, as the system back goes (AdProviders' GoBackBookingRef).
    fun goBack()
    // The system's location settings (AdProviders' GoToLocationSettingsBookingRef).
    suspend fun goToLocationSettings()
}
