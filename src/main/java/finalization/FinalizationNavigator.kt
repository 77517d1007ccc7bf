package finalization

import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.core.domain.model.payment.DomainCard

/**
 * Navigation of the pairing flow (take a street taxi): pairing-info selection, code validation,
 * finalization (destination, payment method, pay) and the sheets opened from it. The screens'
 * view models call it through the function wrappers in app.booking.actions.
 */
interface FinalizationNavigator {

    /** Opens the finalization screen of a validated pairing. */
    fun goToFinalization()

    /** Opens code validation for the chosen pairing info and the code the user typed. */
    fun goToCodeValidation(pairingInfo: DomainPairingInfo, code: String)

    /** Leaves the pairing flow. */
    fun end()

    /** Handles the end of the session while the pairing flow is open. */
    fun handleEvent()

    /** The pairing-info selection screen was dismissed. */
    suspend fun onPairingInfoSelectionDismissed()

    /** The booking was confirmed by the backend. */
    suspend fun onBookingConfirmed()

    /** The payment authorization (3-D Secure) screen was dismissed. */
    suspend fun onPaymentAuthorizationDismissed()

    /** The destination picker was dismissed. */
    fun onDestinationDismissed()

    fun goToCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun goToCreditCardActions(card: DomainCard)

    /** The edit-card screen opened from the payment selector was dismissed. */
    fun onEditCardDismissed()
}
