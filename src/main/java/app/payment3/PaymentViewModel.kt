/*
 * Specialises the shared payment-method list view model by passing every dependency and callback
 * through to it and overriding its hooks. The list always reports the empty state. Clearing the
 * selection and the add-card and card-deleted hooks do nothing. Resetting state only records the
 * payment-methods-viewed analytics event.
 */
package app.payment3

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.delivery3.UseCase
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import analytics2.PaymentMethodsViewedDeliveryFormEvent
import com.belronex.core.domain.model.payment.DomainCard
import app.paymentcard.PaymentCardRepository
import nt.PaymentMethodListViewModel
import paymentmethods.FetchPaymentMethodsUseCase

class PaymentViewModel(
    application: Application,
    private val navigator: TrackAnalyticsEventUseCase,
    fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    cardsRepository: PaymentCardRepository,
    deleteCardUseCase: DeleteCreditCardUseCase,
    onDismiss: () -> Unit,
    onCardDeleted: () -> Unit,
    onAddCreditCardClick: () -> Unit,
    canAddCard: UseCase<Boolean>,
    onDeleteCard: (DomainCard) -> Unit
) : PaymentMethodListViewModel(
    application,
    fetchPaymentMethodsUseCase,
    cardsRepository,
    deleteCardUseCase,
    onDismiss,
    onCardDeleted,
    onAddCreditCardClick,
    onDeleteCard,
    canAddCard
) {

    /**
     * Returns true unconditionally, so the empty state is reported whatever payment methods the
     * fetch use case returns.
     */
    override fun isEmptyState(): Boolean = true

    override fun clearSelection() { /* nothing */
    }

    override fun onAddCreditCardClick() {
    }

    override fun onCardDeleted() { /* nothing */
    }

    override fun resetState() {
        trackAnalyticsEventAsync(navigator, PaymentMethodsViewedDeliveryFormEvent)
    }
}
