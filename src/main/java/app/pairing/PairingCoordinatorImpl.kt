package app.pairing

import androidx.navigation.NavController
import app.booking.nav.PairingPaymentAuthorizationArgs
import app.activity.ActivityProvider
import app.booking.nav.PairingCodeValidationArgs
import app.navigation3.Flow
import app.navigation3.FlowNavigator
import app.booking.nav.PairingCreditCardActions
import app.booking.nav.BookingFavouriteActionsArgs
import app.booking.nav.PairingEditCardArgs
import app.navigation5.AddFavouriteFlowLauncher
import app.payment.findNavControllerOrNull
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity
import com.vip.taxi.booking.R
import finalization.FinalizationNavigator

/**
 * The pairing flow's routes on the booking screen's nav host, as the shared navigation tasks take
 * them for this coordinator (AssigningDriverTask, CancellationReasonsTask, BackgroundStyleTask,
 * RatingDialogNavTask, PreBookingNavTask, DeliveryOrderFormTask): code validation, finalization,
 * the destination, ride tracking once the paired booking is confirmed, and out of the flow.
 * Navigation runs on the UI thread.
 */
class PairingCoordinatorImpl(
    private val activityHolder: ActivityProvider,
    /** The activity flows (PaymentSelectorTask's pairing case goes back to the booking screen through it). */
    @JvmField val navigator: FlowNavigator,
) : FinalizationNavigator {

    /** The booking nav host's controller, null when there is no activity or host. */
    fun getNavController(): NavController? =
        activityHolder.activity.findNavControllerOrNull(R.id.activity_booking_nav_host)

    private fun onNavController(step: (NavController) -> Unit) {
        val activity = activityHolder.activity ?: return
        activity.runOnUiThread { getNavController()?.let(step) }
    }

    private fun navigate(actionId: Int) = onNavController { it.navigate(actionId) }

    private fun navigateUp() = onNavController { it.navigateUp() }

    override fun goToCodeValidation(pairingInfo: DomainPairingInfo, code: String) =
        onNavController { it.navigate(PairingCodeValidationArgs(pairingInfo, code)) }

    override fun goToFinalization() = navigate(R.id.nav_graph_pairing_action_pairing_finalization)

    /** The finalization's destination search. */
    fun goToDestination() = navigate(R.id.nav_graph_pairing_action_pairing_destination)

    /** The finalization's payment-method list. */
    fun goToPaymentSelector() = navigate(R.id.nav_graph_booking_pairing_finalization_action_payment_selector)

    /** Ride tracking follows the paired booking. */
    fun goToRideTracking() = navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking)

    /** The paired ride's payment needs authorizing: the authorization screen, with the method and the intent's secret. */
    fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String) =
        onNavController { it.navigate(PairingPaymentAuthorizationArgs(paymentMethodId, clientSecret)) }

    /** Out of the pairing flow: back to what was under the taxi search. */
    override fun end() = onNavController { it.popBackStack(R.id.nav_graph_pairing_pairing_info_selection, true) }

    override fun handleEvent() = end()

    override suspend fun onPairingInfoSelectionDismissed() = end()

    override suspend fun onBookingConfirmed() = goToRideTracking()

    override suspend fun onPaymentAuthorizationDismissed() = navigateUp()

    override fun onDestinationDismissed() = navigateUp()

    /** The destination search's new favourite: the add-favourite flow, as the booking flow's. */
    override fun goToCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams) =
        AddFavouriteFlowLauncher(navigator).launch(params)

    /** A favourite's actions (edit, delete) from the destination search, as the delivery's. */
    override fun goToFavouriteActions(favourite: DomainFavourite) =
        onNavController { it.navigate(BookingFavouriteActionsArgs(favourite)) }

    /** The finalization's card to edit: the card's edit form. */
    fun goToEditCard(editCard: DomainNavigationParams.EditCard) = onNavController { it.navigate(PairingEditCardArgs(editCard.id)) }

    override fun dismissPaymentSelector() = navigateUp()

    /** The add-card flow, as onboarding opens it; the payment list loads again when it is back on top. */
    override fun goToAddCreditCard() = navigator.navigate(Flow(AddCardFlowActivity::class.java.name))

    override fun goToCreditCardActions(card: DomainCard) = onNavController { it.navigate(PairingCreditCardActions(card)) }

    override fun onEditCardDismissed() = navigateUp()
}
