/*
 * Handles a payment error. It first copies the selected offer's id, possibly null, into
 * selectedFleetId, then cancels through cancelUseCase on the IO dispatcher. A Loading result
 * rebuilds the offer items on the main dispatcher. An ErrorStatus result posts a generic error
 * dialog event. The throwable is not read. Both analytics events are tracked immediately, without
 * waiting for the cancellation.
 */
package app.offer

import analytics2.EtaViewedBooking
import analytics2.VehicleTypeUpdatedEvent
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentErrorHandler(private val viewModel: OfferViewModelImpl) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        viewModel.selectedFleetId = viewModel.selectedOffer?.id
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val cancelPaymentStatus = viewModel.cancelUseCase.cancel(viewModel.selectedOffer)
            if (cancelPaymentStatus is Status.Loading) {
                // The rebuild is moved from the IO coroutine onto Dispatchers.Main.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.buildOfferItems()
                }
            } else if (cancelPaymentStatus is Status.ErrorStatus) {
                viewModel.dialogEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
        viewModel.trackAnalyticsEventAsync(viewModel.analytics, EtaViewedBooking)
        viewModel.trackAnalyticsEventAsync(viewModel.analytics, VehicleTypeUpdatedEvent)
    }
}
