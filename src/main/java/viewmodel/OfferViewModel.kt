/*
 * Payment-method list for the pair pay offer screen, built on PaymentMethodListViewModel with its
 * hooks overridden. resetState and clearSelection only send analytics events through tracker.
 * onAddCreditCardClick and onCardDeleted do nothing, and isEmptyState returns true whatever
 * isEmptyStateUseCase holds.
 */
package viewmodel

import android.app.Application
import analytics2.PairPayPaymentMethodsSelectedEvent
import analytics2.PaymentMethodsViewedPairPayOfferScreenEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.delivery3.UseCase
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.payment.DomainCard
import app.paymentcard.PaymentCardRepository
import nt.PaymentMethodListViewModel
import paymentmethods.FetchPaymentMethodsUseCase

/**
 * The parent receives its arguments in its own order, with onCardSelected before
 * isEmptyStateUseCase, unlike this constructor's order.
 */
class OfferViewModel(
    application: Application,
    private val tracker: TrackAnalyticsEventUseCase,
    fetchPaymentMethods: FetchPaymentMethodsUseCase,
    paymentCardRepository: PaymentCardRepository,
    deleteCreditCard: DeleteCreditCardUseCase,
    onAddCreditCardClick: () -> Unit,
    onDismiss: () -> Unit,
    onCardDeleted: () -> Unit,
    isEmptyStateUseCase: UseCase<Boolean>,
    onCardSelected: (DomainCard) -> Unit
) : PaymentMethodListViewModel(
    application,
    fetchPaymentMethods,
    paymentCardRepository,
    deleteCreditCard,
    onAddCreditCardClick,
    onDismiss,
    onCardDeleted,
    onCardSelected,
    isEmptyStateUseCase
) {
    override fun isEmptyState(): Boolean = true

    /**
     * Each call reports the payment methods viewed event for page "pair_pay_offer_screen" and
     * resets nothing.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(tracker, PaymentMethodsViewedPairPayOfferScreenEvent)
    }

    /**
     * Each call reports PairPayPaymentMethodsSelectedEvent; no selection state is changed here.
     */
    override fun clearSelection() {
        trackAnalyticsEventAsync(tracker, PairPayPaymentMethodsSelectedEvent)
    }

    override fun onAddCreditCardClick() = Unit

    override fun onCardDeleted() = Unit
}
