/*
 * Adapts the shared card-editing view model for a sheet. It passes all its dependencies to
 * EditCardViewModel, closes the sheet as soon as a card is chosen, and runs saving through
 * saveSelected off the main thread.
 */
package app.payment2

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.pairing.lookup.PairingIntentLookup
import app.payment5.SaveCreditCardPort
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.payment.DomainCard
import app.locale.GetLocaleListUseCase
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import androidx.lifecycle.viewModelScope
import app.payments.carddetail.saveSelected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel2.EditCardViewModel

class PaymentCardSheetViewModel(
    application: Application,
    saveCreditCard: SaveCreditCardPort,
    getLocaleList: GetLocaleListUseCase,
    pairingIntentLookup: PairingIntentLookup,
    getLocalePostalCodeDescriptor: GetLocalePostalCodeDescriptorUseCase,
    deleteCreditCard: DeleteCreditCardUseCase,
    cardValidator: CardValidator,
    trackAnalytics: TrackAnalyticsEventUseCase,
    private val onDismiss: () -> Unit,
    onConfirm: () -> Unit
) : EditCardViewModel(
    application = application,
    saveCreditCardUseCase = saveCreditCard,
    domainCardValidator = cardValidator,
    getCreditCardBrandUseCase = pairingIntentLookup,
    getLocaleListUseCaseUseCase = getLocaleList,
    getLocalePostalCodeDescriptorUseCase = getLocalePostalCodeDescriptor,
    onDismiss = onDismiss,
    fetchCreditCardUseCase = deleteCreditCard,
    trackAnalyticsEventUseCase = trackAnalytics,
    onCardSaved = onConfirm
) {
    /**
     * The base handling runs first, so the selected card is recorded before onDismiss closes the
     * sheet.
     */
    override fun onCardSelected(card: DomainCard) {
        super.onCardSelected(card)
        onDismiss()
    }

    /**
     * This replaces the base save. saveSelected runs in viewModelScope on Dispatchers.Default, so
     * the caller's thread is not blocked and the work is cancelled if the view model is cleared.
     */
    override fun saveCard() {
        viewModelScope.launch(Dispatchers.Default) { saveSelected(this@PaymentCardSheetViewModel) }
    }
}
