/*
 * Specializes the credit card actions view model for the booking flow by choosing which analytics
 * event is recorded when a card is edited, deleted or its deletion is confirmed. Each hook passes
 * the matching booking event to trackAnalyticsEventAsync with the same tracker that the base class
 * receives.
 */
package app.tracking

import android.app.Application
import analytics2.PaymentMethodDeleteConfirmSelectedBooking
import analytics2.PaymentMethodDeleteSelectedBooking
import analytics2.PaymentMethodEditSelectedBooking
import app.analytics.usecase.TrackAnalyticsEventUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import creditcard.actions.CreditCardActionsViewModel

class TrackedViewModel(
    application: Application,
    dismissAction: () -> Unit,
    onEditListener: (DomainNavigationParams.EditCard) -> Unit,
    deleteAction: DeleteCreditCardUseCase,
    private val analyticsTracker: TrackAnalyticsEventUseCase
) : CreditCardActionsViewModel(application, dismissAction, onEditListener, deleteAction, analyticsTracker) {
    /**
     * Selecting delete and confirming the deletion are tracked as separate events.
     */
    override fun trackDeleteCard() {
        trackAnalyticsEventAsync(analyticsTracker, PaymentMethodDeleteSelectedBooking)
    }

    override fun trackDeleteConfirmation() {
        trackAnalyticsEventAsync(analyticsTracker, PaymentMethodDeleteConfirmSelectedBooking)
    }

    override fun trackEditCard() {
        trackAnalyticsEventAsync(analyticsTracker, PaymentMethodEditSelectedBooking)
    }
}
