/*
 * Specialises EditCardViewModel for adding a card: selecting a card also dismisses the screen, and
 * saving is handed to saveSelected on a background dispatcher.
 */
package payment.card

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.payments.DeleteCreditCardUseCase
import app.locale.GetLocaleListUseCase
import app.payment5.SaveCreditCardPort
import app.pairing.lookup.PairingIntentLookup
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import com.belronex.core.domain.model.payment.DomainCard
import androidx.lifecycle.viewModelScope
import app.payments.carddetail.saveSelected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel2.EditCardViewModel

/**
 * onDismiss is both passed to the base class and kept as a property so that onCardSelected can
 * call it; null fills one slot of the base constructor.
 */
public class AddCardViewModel(
  application: Application,
  pairingIntentLookup: PairingIntentLookup,
  getLocaleListUseCase: GetLocaleListUseCase,
  cardValidator: CardValidator,
  getLocalePostalCodeDescriptorUseCase: GetLocalePostalCodeDescriptorUseCase,
  deleteCreditCardUseCase: DeleteCreditCardUseCase,
  saveCreditCardPort: SaveCreditCardPort,
  trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
  onCardSaved: () -> Unit,
  private val onDismiss: () -> Unit
) : EditCardViewModel(
    application,
    saveCreditCardPort,
    cardValidator,
    pairingIntentLookup,
    getLocaleListUseCase,
    getLocalePostalCodeDescriptorUseCase,
    onDismiss,
    deleteCreditCardUseCase,
    null,
    trackAnalyticsEventUseCase,
    onCardSaved
  ) {
  /**
   * The base handling runs first, so the selection is processed before onDismiss is invoked.
   */
  override fun onCardSelected(card: DomainCard) {
    super.onCardSelected(card)

    onDismiss()
  }

  /**
   * The save is launched in viewModelScope on Dispatchers.Default, so this returns before saving
   * finishes and the work is cancelled when the view model is cleared.
   */
  override fun saveCard() {
    viewModelScope.launch(Dispatchers.Default) { saveSelected(this@AddCardViewModel) }
  }
}
