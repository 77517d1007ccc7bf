/*
 * Specializes EditCardViewModel for the manage-payment-methods flow. It forwards its arguments to
 * the base in order, passing null in the ninth place, and it overrides saveCard so the imported
 * saveSelected runs on a background dispatcher.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.locale.GetLocaleListUseCase
import app.pairing.lookup.PairingIntentLookup
import app.payment5.SaveCreditCardPort
import app.payments.DeleteCreditCardUseCase
import app.payments.carddetail.saveSelected
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The edit-card form of the manage-payment-methods flow: saving runs the form's save, as its button does. */
class ManageMethodsEditCardViewModel(
    application: Application,
    saveCreditCardPort: SaveCreditCardPort,
    cardValidator: CardValidator,
    brandLookup: PairingIntentLookup,
    countries: GetLocaleListUseCase,
    postalCodeResolver: GetLocalePostalCodeDescriptorUseCase,
    onDismiss: () -> Unit,
    cards: DeleteCreditCardUseCase,
    analytics: TrackAnalyticsEventUseCase,
    onCardSaved: () -> Unit,
) : EditCardViewModel(
    application, saveCreditCardPort, cardValidator, brandLookup, countries, postalCodeResolver, onDismiss, cards,
    null, analytics, onCardSaved,
) {
    /**
     * Each call starts a new coroutine in viewModelScope, so the call returns at once and the save
     * is cancelled once the view model is cleared. Repeated calls start separate saves.
     */
    override fun saveCard() {
        viewModelScope.launch(Dispatchers.Default) { saveSelected(this@ManageMethodsEditCardViewModel) }
    }
}
