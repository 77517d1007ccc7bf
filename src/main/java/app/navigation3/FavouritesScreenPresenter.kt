/*
 * Declares navigation and dismissal callbacks for a presenter. These cover moves to pickers, card
 * and payment screens, address setters and favourite creation, plus reactions to bookings,
 * deliveries and payments being confirmed or dismissed. It extends ScreenEventHandler. The two
 * pickers suspend and hand back the chosen ZonedDateTime as a Result. The date picker needs an end
 * but may get a null start; the time picker takes a nullable date.
 */
package app.navigation3

import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import java.time.ZonedDateTime

interface FavouritesScreenPresenter : ScreenEventHandler {
    suspend fun goToDatePicker(
        start: ZonedDateTime?,
        end: ZonedDateTime,
    ): Result<ZonedDateTime>

    fun goToFavouriteActions(favourite: DomainFavourite)
    fun goToPaymentSelector()
    fun onBookingRescheduled()
    suspend fun onDeliveryOrderDismissed()
    fun goToCreditCardActions(card: DomainCard)
    fun goToSetPickupAddress()
    fun onDeliveryNotesEdited()
    suspend fun onPaymentAuthorizationDismissed()
    fun onDeliveryAddressDismissed()
    fun goToEditCardPaymentValidation(params: DomainNavigationParams.EditCard)
    fun goToPaymentAuthorization(
        line1: String,
        line2: String,
    )

    fun goToEditCard(params: DomainNavigationParams.EditCard)
    fun goToSetDeliveryAddress()
    fun onDateDismissed()
    suspend fun onDeliveryConfirmed()
    fun onPaymentDismissed()
    fun goToDateSelection()
    fun onBookingCancelled()
    fun goToCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams)
    fun onPickupAddressDismissed()
    fun onDeliveryTimeSlotSelected()
    suspend fun goToTimePicker(date: ZonedDateTime?): Result<ZonedDateTime>
}
