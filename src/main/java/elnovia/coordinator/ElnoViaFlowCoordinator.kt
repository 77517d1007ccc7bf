/*
 * Adapts the credit-card actions view model for the payment-method sheet. Every constructor
 * argument goes straight to the parent. Each of the edit, delete and delete-confirm tracking
 * overrides sends one fixed analytics event through trackAnalyticsEventAsync, using the use case
 * held in navigationHost.
 */
package elnovia.coordinator

import android.app.Application
import analytics2.PaymentMethodDeleteConfirmSelectedEvent
import analytics2.PaymentMethodDeleteSelectedEvent
import analytics2.PaymentMethodEditSelectedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import creditcard.actions.CreditCardActionsViewModel
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * navigationHost is kept as a public property, so the overrides below reach the same analytics use
 * case the parent was given.
 */
class ElnoViaFlowCoordinator(
    application: Application,
    onClose: () -> Unit,
    onEditListener: (DomainNavigationParams.EditCard) -> Unit,
    deleteCreditCardUseCase: DeleteCreditCardUseCase,
    val navigationHost: TrackAnalyticsEventUseCase
) : CreditCardActionsViewModel(
    application,
    onClose,
    onEditListener,
    deleteCreditCardUseCase,
    navigationHost
) {
    /** A card acted on (deleted) in the sheet, for the payment-method list below it to load again. */
    val paymentMethodLiveData get() = viewState

    override fun trackDeleteConfirmation() {
        trackAnalyticsEventAsync(navigationHost, PaymentMethodDeleteConfirmSelectedEvent)
    }

    override fun trackDeleteCard() {
        trackAnalyticsEventAsync(navigationHost, PaymentMethodDeleteSelectedEvent)
    }

    override fun trackEditCard() {
        trackAnalyticsEventAsync(navigationHost, PaymentMethodEditSelectedEvent)
    }
}
