/*
 * Handles acceptance of Google Pay and tracks the selection first. It then asks
 * resolvePaymentUseCase to resolve a DomainGooglePay method. Any status other than Loading ends
 * early, and a failure event is logged only for ErrorStatus. A Loading status makes Google Pay the
 * selected method, rebuilds the payment summary, publishes it and logs success.
 */
package app.offer

import analytics2.GooglePayEnabledFailedEvent
import analytics2.GooglePayEnabledSelectedEvent
import analytics2.GooglePayEnabledSucceededEvent
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import app.util.parcel.DomainGooglePay

suspend fun nativePayAcceptedCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.trackAnalyticsEventAsync(
        viewModel.analytics,
        GooglePayEnabledSelectedEvent
    )
    val resolveMethodStatus = viewModel.resolvePaymentUseCase.resolve(
        method = DomainGooglePay()
    )
    if (resolveMethodStatus !is Status.Loading) {
        if (resolveMethodStatus is Status.ErrorStatus) {
            viewModel.trackAnalyticsEventAsync(
                viewModel.analytics,
                GooglePayEnabledFailedEvent
            )
        }
        return
    }
    // The method is selected before buildPaymentSummary runs, so the summary posted below reflects
    // Google Pay.
    viewModel.selectedPaymentMethod = DomainGooglePay()
    viewModel._paymentState =
        viewModel.buildPaymentSummary()
    viewModel._paymentStateLiveData.postValue(viewModel._paymentState)
    viewModel.trackAnalyticsEventAsync(
        viewModel.analytics,
        GooglePayEnabledSucceededEvent
    )
}
