/*
 * Turns booking and delivery presenter callbacks into navigation for the current activity. Most
 * callbacks hand a navigation task, built with this coordinator and a small integer, to the
 * activity's runOnUiThread. Some suspend callbacks first wait on TripRepository.
 * onDeliveryConfirmed chooses its task from the latest trip's status and vehicle. Date and time
 * picking are passed to DateTimePicker and return its Result. Creating a favourite goes to
 * PrimaryFlowLauncher. getNavController and isFragmentShowing expose the activity's navigation
 * host and fragment state.
 */
package app.booking4

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.activity.ActivityProvider
import app.booking.current.TripRepository
import app.booking.navigation.CustomFieldsTask
import app.booking.navigation.DeliveryOrderFormTask
import app.booking.navigation.DialogNavigationRunnable
import app.booking.navigation.DriverDetailsTask
import app.booking.navigation.NavigateUpTask
import app.booking.navigation.PaymentSelectorTask
import app.booking.navigation.PopBackStackTask
import app.booking.navigation.AssigningDriverTask
import app.booking4.delivery.BackgroundStyleTask
import app.booking.request.BookingStatus2
import com.belronex.core.domain.model.DomainNavigationParams
import app.navigation.launcher.DateTimePicker
import app.navigation3.FavouritesScreenPresenter
import app.navigation3.FlowNavigator
import app.navigation5.PrimaryFlowLauncher
import app.net.resource.ResourceLinks
import app.payment.findNavControllerOrNull
import app.result2.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.booking.R
import java.time.ZonedDateTime

/**
 * Every activity call uses a safe call, so with no activity attached a callback does nothing and
 * nothing is queued for later. Activity.runOnUiThread runs the task at once on the UI thread and
 * posts it from any other thread.
 */
internal class PlaceDeliveryCoordinatorImpl(
    private val activityProvider: ActivityProvider,
    private val bookingRepository: TripRepository,
    private val navigator: FlowNavigator,
    private val paymentHandler: PrimaryFlowLauncher,
    private val availabilityRepository: DateTimePicker,
) : FavouritesScreenPresenter {

    override fun goToPaymentAuthorization(
        first: String,
        second: String,
    ) {
        // Each task receives this coordinator, so when it runs it can call back into it, for
        // example through getNavController.
        activityProvider.activity?.runOnUiThread(
            ShowStringPairTask(first, second, this),
        )
    }

    /**
     * params is not read: the same form task is posted for any value, including null.
     */
    override suspend fun handleEvent(params: DomainNavigationParams?) {
        activityProvider.activity?.runOnUiThread(
            DeliveryOrderFormTask(this, 1),
        )
    }

    override fun goToEditCardPaymentValidation(editCard: DomainNavigationParams.EditCard) {
        activityProvider.activity?.runOnUiThread(
            ShowCardIdTask(editCard, this),
        )
    }

    override fun goToFavouriteActions(favourite: DomainFavourite) {
        activityProvider.activity?.runOnUiThread(
            ShowFavouriteTask(favourite, this),
        )
    }

    override fun goToPaymentSelector() {
        activityProvider.activity?.runOnUiThread(
            PaymentSelectorTask(this, 1),
        )
    }

    override fun onBookingRescheduled() {
        activityProvider.activity?.runOnUiThread(
            CallNavTask(this, 0),
        )
    }

    override fun goToCreditCardActions(card: DomainCard) {
        activityProvider.activity?.runOnUiThread(
            ShowCardTask(card, this),
        )
    }

    override fun goToSetPickupAddress() {
        activityProvider.activity?.runOnUiThread(
            PickupAddressNavTask(this, 0),
        )
    }

    override fun goToEditCard(editCard: DomainNavigationParams.EditCard) {
        activityProvider.activity?.runOnUiThread(
            ShowCardByIdTask(editCard, this),
        )
    }

    /**
     * Returns the picker's Result unchanged. start may be null, but end is required.
     */
    override suspend fun goToDatePicker(
        start: ZonedDateTime?,
        end: ZonedDateTime,
    ): Result<ZonedDateTime> {
        return availabilityRepository.pickDate(start, end)
    }

    /**
     * Runs on the calling thread without going through runOnUiThread, unlike most callbacks here.
     */
    override fun goToCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams) {
        paymentHandler.launch(params)
    }

    override suspend fun onDeliveryOrderDismissed() {
        // getPendingTrip finishes before the task is posted. Its result is discarded.
        bookingRepository.getPendingTrip()
        activityProvider.activity?.runOnUiThread(
            BackgroundStyleTask(this),
        )
    }

    override suspend fun onPaymentAuthorizationDismissed() {
        // As in onDeliveryOrderDismissed, the post waits for this suspend call, and its result is
        // not used.
        bookingRepository.getPendingTrip()
        activityProvider.activity?.runOnUiThread(
            CancellationNavTask(this, 0),
        )
    }

    override fun onDeliveryAddressDismissed() {
        activityProvider.activity?.runOnUiThread(
            NavigateUpTask(this, 1),
        )
    }

    override fun onDeliveryNotesEdited() {
        activityProvider.activity?.runOnUiThread(
            DriverDetailsNavTask(this, 0),
        )
    }

    override fun goToSetDeliveryAddress() {
        activityProvider.activity?.runOnUiThread(
            CustomFieldsTask(this, 1),
        )
    }

    override suspend fun onDeliveryConfirmed() {
        // Only a SuccessResult leads to navigation. An ErrorResult posts nothing.
        when (val result = bookingRepository.getTripHistory()) {
            is Result.SuccessResult -> {
                val booking = result.data
                // Example: UPCOMING_BOOKING posts PreBookingNavTask whatever the vehicle. Any
                // other status posts DriverDetailsTask when vehicle is non-null and OfferNavTask
                // when it is null.
                when (booking.status) {
                    BookingStatus2.UPCOMING_BOOKING -> {
                        activityProvider.activity?.runOnUiThread(
                            PreBookingNavTask(this, 0),
                        )
                    }

                    else -> {
                        // If the activity is null inside let, let yields null and the elvis branch
                        // runs as well, but its safe call posts nothing either.
                        booking.vehicle?.let {
                            activityProvider.activity?.runOnUiThread(
                                DriverDetailsTask(this, 1),
                            )
                        } ?: activityProvider.activity?.runOnUiThread(
                            OfferNavTask(this, 0),
                        )
                    }
                }
            }

            is Result.ErrorResult -> Unit
        }
    }

    override fun onDateDismissed() {
        activityProvider.activity?.runOnUiThread(
            RatingDialogNavTask(this, 0),
        )
    }

    override fun onPaymentDismissed() {
        activityProvider.activity?.runOnUiThread(
            PermissionDialogNavTask(this, 0),
        )
    }

    override fun goToDateSelection() {
        activityProvider.activity?.runOnUiThread(
            DialogNavigationRunnable(this, 1),
        )
    }

    override fun onBookingCancelled() {
        activityProvider.activity?.runOnUiThread(
            AssigningDriverTask(this, 1),
        )
    }

    override fun onPickupAddressDismissed() {
        activityProvider.activity?.runOnUiThread(
            PopBackStackTask(this, 2),
        )
    }

    fun getNavController(): NavController? {
        // The activity is passed without a safe call, so findNavControllerOrNull takes a nullable
        // receiver.
        return activityProvider.activity.findNavControllerOrNull(R.id.activity_booking_nav_host)
    }

    override fun onDeliveryTimeSlotSelected() {
        activityProvider.activity?.runOnUiThread(
            BookingNavigationTask(this, 0),
        )
        // Because runOnUiThread runs at once only on the UI thread, the calling thread decides
        // whether this navigate call comes before or after the task.
        navigator.navigate(ResourceLinks.destination, null)
    }

    override suspend fun goToTimePicker(start: ZonedDateTime?): Result<ZonedDateTime> {
        return availabilityRepository.pickTime(time = start)
    }

    // True when the last child of the first top-level fragment has the given class name.
    fun isFragmentShowing(fragmentName: String): Boolean {
        var returnValue = false
        activityProvider.activity?.let {

            if (it.supportFragmentManager != null) {
                val fragmentManager: FragmentManager = it.supportFragmentManager
                // Only the first top-level fragment is checked. An empty list leaves the result
                // false.
                if (fragmentManager.fragments.isNotEmpty()) {
                    val fragment = fragmentManager.fragments[0]
                    if (fragment != null) {
                        val childFragmentManager = fragment.childFragmentManager
                        // Compares the exact JVM class name, so a subclass does not match. With no
                        // child fragment the left side is null and the result is false.
                        returnValue = childFragmentManager.fragments.lastOrNull()?.javaClass?.name == fragmentName
                    }
                }
            }

        }

        // Also false when no activity is attached.
        return returnValue
    }
}
