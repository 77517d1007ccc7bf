/*
 * Adds analytics to CreditCardActionsViewModel for card edit and delete actions: the callbacks and
 * delete use case go to the base, and the three tracking hooks each send one fixed event through
 * router.
 */
package app.tripsummary

import android.app.Application
import analytics2.PaymentMethodDeleteConfirmSelectedPairPayOfferScreen
import analytics2.PaymentMethodDeleteSelectedPairPayOfferScreen
import analytics2.PaymentMethodEditSelectedPairPayOfferScreen
import app.analytics.usecase.TrackAnalyticsEventUseCase
import creditcard.actions.CreditCardActionsViewModel
import app.payments.DeleteCreditCardUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.payment.trackAnalyticsEventAsync

/**
 * The same router instance is passed to the base constructor and also kept as a public val, so
 * this class and the base hold one tracker.
 */
class TripSummaryViewModel(
        application: Application,
        onCloseClicked: () -> Unit,
        onEditClicked: (navParams: DomainNavigationParams.EditCard) -> Unit,
        deleteCreditCardUseCase: DeleteCreditCardUseCase,
        val router: TrackAnalyticsEventUseCase
)  : CreditCardActionsViewModel(
        application,
        onCloseClicked,
        onEditClicked,
        deleteCreditCardUseCase,
        router
) {

    override fun trackDeleteConfirmation() {
        trackAnalyticsEventAsync(router, PaymentMethodDeleteConfirmSelectedPairPayOfferScreen)
    }

    override fun trackDeleteCard() {
        trackAnalyticsEventAsync(router, PaymentMethodDeleteSelectedPairPayOfferScreen)
    }

    override fun trackEditCard() {
        trackAnalyticsEventAsync(router, PaymentMethodEditSelectedPairPayOfferScreen)
    }
}
