/*
 * Runs the add-card screen on top of CardDetailsViewModel. It builds a DomainCard from the form
 * fields, records analytics, and finishes the flow when a card redirect result comes back. The
 * screen layer passes each activity result to onRedirect, and the redirect handler's status picks
 * a path. The success path polls the repository until the card id appears, then calls onCompleted.
 * The failure path shows a generic error dialog. The id compared is card?.id, which onCardSelected
 * sets, and the poll count in retryCount carries over between waits.
 */
package app.addcard

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import analytics.AddPaymentMethodFailedEvent
import analytics.AddPaymentMethodSucceededEvent
import analytics.AddPaymentMethodViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.CardValidator
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import app.locale.GetLocaleListUseCase
import app.net.resource.LiveEvent
import app.net.resource.removeWhitespaceAndDashes
import payment.PaymentRepository
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.payment5.SaveCreditCardPort
import app.payments.carddetail.CardDetailsViewModel
import app.pairing.lookup.PairingIntentLookup
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import app.redirect.CardRedirectHandler
import app.result2.Result
import app.result2.Status
import app.ui.attrs.formatAsTitle
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

abstract class AddCardViewModel(
    application: Application,
    saveCreditCardPort: app.payment5.SaveCreditCardPort,
    cardValidator: app.card.validation.CardValidator,
    countries: app.locale.GetLocaleListUseCase,
    postalCodeResolver: app.postalcode.GetLocalePostalCodeDescriptorUseCase,
    dismissAction: () -> Unit,
    private val cardRepository: payment.PaymentRepository,
    private val addressResolver: app.pairing.lookup.PairingIntentLookup,
    private val threeDsHandler: app.redirect.CardRedirectHandler,
    private val eventChannel: app.analytics.usecase.TrackAnalyticsEventUseCase,
    private val onCompleted: () -> Unit
) : app.payments.carddetail.CardDetailsViewModel(
    application, saveCreditCardPort, cardValidator, addressResolver,
    countries, postalCodeResolver, dismissAction
) {

    /**
     * Counts repository reloads across calls to waitForCardAdded. Once it reaches 2, later waits
     * return at once until setupFields or resetForm sets it back to 0.
     */
    private var retryCount = 0

    override fun getSubtitle(): String = getStringFromApplication(
        this,
        R.string.add_card_screen_subtitle
    )

    override fun getTitle(): String = getStringFromApplication(
        this,
        R.string.add_card_screen_title
    ).formatAsTitle()

    override fun setupFields() {
        super.setupFields()
        // A freshly set up form gets the full reload allowance again; resetForm does the same
        // below.
        retryCount = 0
    }

    /**
     * Submitting the form triggers nothing in this class.
     */
    override fun onFormSubmitted() = Unit

    override fun getCurrentCard(): DomainCard {
        // Keeps only the digits, so 4242 4242-4242 4242 becomes 4242424242424242. The same
        // stripped number is used for the brand lookup below.
        val number = formattedNumber.removeWhitespaceAndDashes()
        val expMonth = parseExpiryMonth(formattedExpiry)
        val expYear = parseExpiryYear(formattedExpiry)
        val code = cvc
        val postal = postalCode
        val scheme = addressResolver.findIntent(formattedNumber.removeWhitespaceAndDashes())
        // Null when no locale matches, which leaves the address country null.
        val country = findLocaleByCountry()?.country
        // The holder name is upper-cased here and trimmed when passed to DomainCard.
        val holder = holderName.uppercase()
        val address = DomainAddress(country = country, postalCode = postal)
        val type = "card"
        return DomainCard(
            type,
            number = number,
            expMonth = expMonth,
            expYear = expYear,
            cvc = code,
            brand = scheme,
            name = holder.trim(),
            address = address
        )
    }

    override fun onCardSelected(card: DomainCard) {
        // Stores the card whose id onRedirect later gives to the redirect handler and waits for.
        this.card = card
    }

    override fun resetForm() {
        super.resetForm()
        retryCount = 0
    }

    override fun refresh() {
        // Only records the viewed event, without suspending the caller.
        trackAnalyticsEventAsync(this, eventChannel, AddPaymentMethodViewedEvent)
    }

    fun onRedirect(requestCode: Int, data: Intent?) {
        // Runs on the IO dispatcher, so the LiveData updates below use postValue. onCompleted is
        // also invoked from this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = threeDsHandler.handleRedirect(card?.id, requestCode, data)) {
                is Status.Loading -> {
                    // A Loading status is taken as the card being accepted. The code waits for the
                    // card to appear, then records success and completes, whether or not the wait
                    // found it.
                    waitForCardAdded(card?.id)
                    trackAnalyticsEventSuspend(eventChannel, AddPaymentMethodSucceededEvent)
                    // The same event is posted on both outcomes, before completion or before the
                    // error dialog.
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                    onCompleted()
                }
                is Status.ErrorStatus -> {
                    // On error, form field errors are cleared before the failure is reported and
                    // the generic dialog is shown.
                    clearFieldErrors()
                    trackAnalyticsEventSuspend(eventChannel, AddPaymentMethodFailedEvent)
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                    mainResults.postValue(
                        LiveEvent(
                            GenericErrorDialogEvent()
                        )
                    )
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    // Reloads the payment methods until one has the given id, giving up after two attempts.
    suspend fun waitForCardAdded(cardId: String?) {
        // Example: the first call from 0 loads, misses, counts 1, reloads, misses, counts 2 and
        // stops. A second call then returns here without loading.
        if (retryCount >= 2) return
        var result = cardRepository.getPaymentMethods()
        do {
            // A failed load is not retried on its own; it counts as an attempt, just like a list
            // without the card.
            when (result) {
                is Result.Success -> {
                    result.data.run {
                        // With a null cardId, this matches only a payment method whose id is also
                        // null.
                        if (any { card -> card.id == cardId }) {
                            return
                        }
                    }
                }
                else -> Unit
            }
            retryCount++
            when {
                retryCount >= 2 -> break
                else -> {
                    result = cardRepository.getPaymentMethods()
                }
            }
        } while (true)
    }
}
