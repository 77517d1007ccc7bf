/*
 * Edits an already saved card. setPaymentMethodId stores the id and calls setupFields.
 * finishLoading fetches that card on the IO dispatcher, fills the masked number, MMYY expiry and
 * cvc, selects tab 0, validates, and only then sets loaded. A fetch error or a missing id selects
 * tab 1. The loaded flag picks which error texts are shown. A submitted form records a failure
 * event. A selected card records success, may be set as default, and then triggers onCardSaved.
 */
package viewmodel2

import android.app.Application
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.pairing.lookup.PairingIntentLookup
import app.payment5.SaveCreditCardPort
import app.payments.carddetail.CardDetailsViewModel
import app.result2.Result
import app.util.parcel.CardBrandRules
import analytics.EditPaymentMethodFailedEvent
import analytics.EditPaymentMethodSucceededEvent
import analytics.EditPaymentMethodViewedEvent
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import app.payments.DeleteCreditCardUseCase
import defaultcard.SetDefaultCardUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.locale.GetLocaleListUseCase
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import java.util.Locale

abstract class EditCardViewModel(
    application: Application,
    saveCreditCardUseCase: SaveCreditCardPort,
    domainCardValidator: CardValidator,
    getCreditCardBrandUseCase: PairingIntentLookup,
    getLocaleListUseCaseUseCase: GetLocaleListUseCase,
    getLocalePostalCodeDescriptorUseCase: GetLocalePostalCodeDescriptorUseCase,
    onDismiss: () -> Unit,
    private val fetchCreditCardUseCase: DeleteCreditCardUseCase,
    private val setDefaultCardUseCase: SetDefaultCardUseCase? = null,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onCardSaved: () -> Unit
) : CardDetailsViewModel(
    application,
    saveCreditCardUseCase,
    domainCardValidator,
    getCreditCardBrandUseCase,
    getLocaleListUseCaseUseCase,
    getLocalePostalCodeDescriptorUseCase,
    onDismiss
) {

    /**
     * Null until setPaymentMethodId runs. While it is null, getCurrentCard returns null and
     * finishLoading selects tab 1 without fetching.
     */
    private var paymentMethodId: String? = null
    /**
     * Becomes true only after a successful fetch has filled every field. resetForm clears it.
     */
    private var loaded = false
    /**
     * Rebuilt from the current fields on each call. When no card has been fetched, the brand falls
     * back to UNKNOWN.
     */
    override fun getCurrentCard(): DomainCard? = paymentMethodId?.let { id ->
        DomainCard(
            id = id,
            expMonth = parseExpiryMonth(formattedExpiry),
            expYear = parseExpiryYear(formattedExpiry),
            cvc = cvc,
            brand = card?.brand ?: CardBrandRules.UNKNOWN
        )
    }

    /**
     * Before loading finishes, the onboarding inline error is shown. Afterwards the generic
     * add-card text is used.
     */
    override fun invalidCvcMessage(): String = when {
        loaded -> getStringFromApplication(R.string.payment_method_add_card_invalid_cvc)
        else -> getStringFromApplication(R.string.onboarding_update_your_saved_card_page_inline_error)
    }

    /**
     * Same switch as the cvc message. Once loaded, the parent's expiry message is used.
     */
    override fun invalidExpiryMessage(): String = when {
        loaded -> super.invalidExpiryMessage()
        else -> getStringFromApplication(R.string.onboarding_update_your_saved_card_page_inline_error_expiry_date)
    }

    /**
     * The field already holds a grouped masked string built in finishLoading, so no further
     * formatting is applied.
     */
    override fun createCardNumberFormatter(): VisualTransformation = VisualTransformation.None

    override fun getSubtitle(): String = getStringFromApplication(R.string.onboarding_update_your_saved_card_page_explainer)
    override fun getTitle(): String = getStringFromApplication(R.string.onboarding_update_your_saved_card_page_title)

    override fun finishLoading() {
        paymentMethodId?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                when (val cardResponse = fetchCreditCardUseCase.execute(id)) {
                    is Result.SuccessResult -> {
                        // The number is padded on the left with '*' up to the brand's max length.
                        // For example, last4 "1234" with maxLength 16 gives twelve stars and then
                        // "1234". A null last4 gives all stars.
                        cardResponse.data.let { creditCard ->
                            card = creditCard
                            // masked number, grouped with spaces at the brand's positions
                            onCardNumberChanged(
                                creditCard.last4.orEmpty()
                                    .padStart(creditCard.brand.maxLength, '*')
                                    .let { digits ->
                                        StringBuilder(digits).apply {
                                            // Spaces are inserted from the highest index down, so
                                            // lower indices still point at the right place. For
                                            // example, indices 4, 8, 12 on 16 characters give
                                            // "**** **** **** 1234". Any index at or past the
                                            // string's length is skipped.
                                            creditCard.brand.spaceIndices.reversed().forEach { idx ->
                                                if (digits.length > idx) insert(idx, " ")
                                            }
                                        }.toString()
                                    }
                            )

                            // MMYY, both parts zero-padded to two digits: month 3, year 2027
                            // gives "0327". If either part is missing, the field is set to "".
                            onExpiryChanged(
                                arrayOf(creditCard.expMonth, creditCard.expYear).let { value ->
                                    if (value.all { it != null }) {
                                        // filterNotNull keeps the order, so it[0] is the month and
                                        // it[1] is the year.
                                        value.filterNotNull().let { "%02d%02d".format(Locale.ROOT, it[0], it[1] % 100) }
                                    } else null
                                } ?: ""
                            )
                            // A null cvc clears the field.
                            onCvcChanged(creditCard.cvc ?: "")
                            selectTab(0)
                            // This validation runs before loaded is set, so any message it
                            // requests still uses the onboarding texts.
                            validateCard(getCurrentCard())
                            loaded = true
                        }
                    }
                    is Result.ErrorResult -> {
                        // A failed fetch leaves the fields unfilled and switches to tab 1.
                        selectTab(1)
                    }
                }

            }
        } ?: selectTab(1)
    }

    override fun hasNameField() = false
    override fun hasCountryField() = false
    /**
     * Only the value changes. copy keeps the rest of the field state.
     */
    override fun onCardNumberChanged(cardNumber: String) {
        numberFieldState.value = numberFieldState.value.copy(value = cardNumber)
    }

    override fun isCardNumberRequired() = false
    /**
     * Submitting the form here only records a failed-edit event.
     */
    override fun onFormSubmitted() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            EditPaymentMethodFailedEvent
        )
    }

    override fun onCardSelected(card: DomainCard) {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            EditPaymentMethodSucceededEvent
        )
        // If setDefaultCardUseCase is null, the coroutine does nothing, but onCardSaved still
        // runs.
        viewModelScope.launch(Dispatchers.IO) {
            setDefaultCardUseCase?.execute(card.id)
        }.invokeOnCompletion {
            onCardSaved()
        }
    }

    override fun resetForm() {
        super<CardDetailsViewModel>.resetForm()
        // After a reset, setPaymentMethodId must be called again before a card can be fetched.
        paymentMethodId = null
        loaded = false
    }

    fun setPaymentMethodId(paymentMethodId: String) {
        this.paymentMethodId = paymentMethodId
        setupFields()
    }

    /**
     * Refreshing only records a viewed event.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            EditPaymentMethodViewedEvent
        )
    }
}
