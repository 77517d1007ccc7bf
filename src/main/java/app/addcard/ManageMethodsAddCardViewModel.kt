/*
 * Reuses AddCardViewModel unchanged, passing every constructor argument through in the same order,
 * and only replaces saveCard so the save runs in a coroutine of the view model's scope through
 * saveSelected.
 */
package app.addcard

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.locale.GetLocaleListUseCase
import app.pairing.lookup.PairingIntentLookup
import app.payment5.SaveCreditCardPort
import app.payments.carddetail.saveSelected
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import app.redirect.CardRedirectHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PaymentRepository

/** The add-card form of the manage-payment-methods flow: saving runs the form's save, as its button does. */
class ManageMethodsAddCardViewModel(
    application: Application,
    saveCreditCardPort: SaveCreditCardPort,
    cardValidator: CardValidator,
    countries: GetLocaleListUseCase,
    postalCodeResolver: GetLocalePostalCodeDescriptorUseCase,
    dismissAction: () -> Unit,
    cardRepository: PaymentRepository,
    addressResolver: PairingIntentLookup,
    threeDsHandler: CardRedirectHandler,
    eventChannel: TrackAnalyticsEventUseCase,
    onCompleted: () -> Unit,
) : AddCardViewModel(
    application, saveCreditCardPort, cardValidator, countries, postalCodeResolver, dismissAction, cardRepository,
    addressResolver, threeDsHandler, eventChannel, onCompleted,
) {
    override fun saveCard() {
        // Dispatchers.Default keeps the work off the main thread; launching in viewModelScope
        // cancels an unfinished save when the view model is cleared, and saveCard itself returns
        // at once with no result.
        viewModelScope.launch(Dispatchers.Default) { saveSelected(this@ManageMethodsAddCardViewModel) }
    }
}
