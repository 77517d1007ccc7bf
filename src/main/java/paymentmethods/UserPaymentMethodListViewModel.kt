/*
 * Adds the manage flow's analytics to the shared payment-method list view model by overriding four
 * of its hooks. Each hook sends one event through trackAnalyticsEventAsync. The empty state is
 * read from the list's LiveData. The constructor passes every dependency except the analytics use
 * case straight to the base class, and only this subclass keeps the analytics use case.
 */
package paymentmethods

import analytics.AddPaymentMethodSelectedEvent
import analytics.PaymentMethodDeletedEvent
import analytics.PaymentMethodSelectedEvent
import analytics.PaymentMethodsViewedEvent
import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.delivery3.UseCase
import app.payment.trackAnalyticsEventAsync
import app.paymentcard.PaymentCardRepository
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.payment.DomainCard
import nt.PaymentMethodListViewModel

/**
 * The side menu's payment methods: the base list with the manage flow's analytics; empty when the
 * user has no method.
 */
class UserPaymentMethodListViewModel(
    application: Application,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    repository: FetchPaymentMethodsUseCase,
    cardsRepository: PaymentCardRepository,
    deleteCardUseCase: DeleteCreditCardUseCase,
    onPaymentMethodSelected: () -> Unit,
    onDismiss: () -> Unit,
    onAddCreditCard: () -> Unit,
    onDeleteCard: (DomainCard) -> Unit,
    canAddCard: UseCase<Boolean>,
) : PaymentMethodListViewModel(
    application, repository, cardsRepository, deleteCardUseCase, onPaymentMethodSelected, onDismiss,
    onAddCreditCard, onDeleteCard, canAddCard,
) {
    /**
     * Sends the methods-viewed event; this body doesn't call super, so calls here run only the
     * tracking.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(this, trackAnalyticsEventUseCase, PaymentMethodsViewedEvent)
    }

    override fun clearSelection() {
        trackAnalyticsEventAsync(this, trackAnalyticsEventUseCase, PaymentMethodSelectedEvent)
    }

    /**
     * The add-card click sends its event here; any navigation to the add-card screen has to come
     * from elsewhere.
     */
    override fun onAddCreditCardClick() {
        trackAnalyticsEventAsync(this, trackAnalyticsEventUseCase, AddPaymentMethodSelectedEvent)
    }

    override fun onCardDeleted() {
        trackAnalyticsEventAsync(this, trackAnalyticsEventUseCase, PaymentMethodDeletedEvent)
    }

    /**
     * True both before the list's first value arrives (null) and when the fetched list has no
     * entries.
     */
    override fun isEmptyState(): Boolean = paymentMethodsLiveData.value.isNullOrEmpty()
}
