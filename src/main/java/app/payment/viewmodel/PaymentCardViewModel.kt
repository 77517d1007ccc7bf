/*
 * Adapts PaymentMethodListViewModel to the booking flow by passing its dependencies and callbacks
 * through to the base class and sending analytics from two of its hooks. resetState reports that
 * payment methods were viewed, and clearSelection reports that one was selected, both through
 * trackAnalyticsEventAsync. Neither hook changes any state here. The empty-state check always
 * answers true, and the add-card and card-deleted hooks do nothing.
 */
package app.payment.viewmodel

import android.app.Application
import analytics2.PaymentMethodSelectedBooking
import analytics2.PaymentMethodsViewedBooking
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.delivery3.UseCase
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.payment.DomainCard
import app.paymentcard.PaymentCardRepository
import nt.PaymentMethodListViewModel
import paymentmethods.FetchPaymentMethodsUseCase

class PaymentCardViewModel(
    application: Application,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    repository: FetchPaymentMethodsUseCase,
    cardsRepository: PaymentCardRepository,
    deleteCardUseCase: DeleteCreditCardUseCase,
    onDismiss: () -> Unit,
    onAddCardClick: () -> Unit,
    onCardDeleted: () -> Unit,
    canAddCard: UseCase<Boolean>,
    onDeleteCard: (DomainCard) -> Unit,
) : PaymentMethodListViewModel(
    application = application,
    repository = repository,
    cardsRepository = cardsRepository,
    deleteCardUseCase = deleteCardUseCase,
    // By position, as the pairing's list passes them: the pick, then closing, then adding a card.
    onPaymentMethodSelected = onDismiss,
    onDismiss = onAddCardClick,
    onAddCreditCard = onCardDeleted,
    onDeleteCard = onDeleteCard,
    canAddCard = canAddCard,
) {
    /**
     * Only sends the viewed event; the base implementation is not called.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            PaymentMethodsViewedBooking,
        )
    }

    override fun clearSelection() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            PaymentMethodSelectedBooking,
        )
    }

    /**
     * Answers true whatever the card list holds.
     */
    override fun isEmptyState() = true
    override fun onAddCreditCardClick() = Unit
    override fun onCardDeleted() = Unit
}
