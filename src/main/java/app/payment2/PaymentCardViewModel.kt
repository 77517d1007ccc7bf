package app.payment2

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.pairing.lookup.PairingIntentLookup
import app.payment5.SaveCreditCardPort
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.payment.DomainCard
import locales.GetLocaleListUseCase
import postalcode.GetLocalePostalCodeDescriptorUseCase
import viewmodel2.EditCardViewModel

/**
 * Behaves exactly like EditCardViewModel except that picking a card also closes the screen.
 */
class PaymentCardViewModel(
    application: Application,
    saveCreditCard: SaveCreditCardPort,
    getLocaleList: GetLocaleListUseCase,
    pairingIntentLookup: PairingIntentLookup,
    getLocalePostalCodeDescriptor: GetLocalePostalCodeDescriptorUseCase,
    deleteCreditCard: DeleteCreditCardUseCase,
    cardValidator: CardValidator,
    trackAnalytics: TrackAnalyticsEventUseCase,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) : EditCardViewModel(
    application = application,
    saveCreditCard = saveCreditCard,
    cardValidator = cardValidator,
    pairingIntentLookup = pairingIntentLookup,
    getLocaleList = getLocaleList,
    getLocalePostalCodeDescriptor = getLocalePostalCodeDescriptor,
    onDismiss = onDismiss,
    deleteCreditCard = deleteCreditCard,
    trackAnalytics = trackAnalytics,
    onConfirm = onConfirm
) {
    /**
     * The base class handles the selection first, and only then is onDismiss called. Reversing the
     * order would close the screen before that handling runs.
     */
    override fun onCardSelected(card: DomainCard) {
        super.onCardSelected(card)
        onDismiss()
    }
}
