/*
 * Saves the entered delivery details through settings. The delivery request is sent only when that
 * save reports success; a failed save posts a generic error dialog event instead.
 */
package app.delivery2

import app.booking.request.DomainDeliveryInfo
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.result2.Status

class PrepareDeliveryRequestSuspend(private val viewModel: DeliveryOrderViewModel2) {

    suspend operator fun invoke() {
        with(viewModel) {
            // Saves null when no name has been entered
            settings.save(
                nameFieldState.value.value?.let {
                    // The order id field value is passed as it is and may be null.
                    DomainDeliveryInfo(it,
                        orderIdFieldState.value.value) }).apply {
                when (this) {
                    is Status.Success -> {
                        viewModel.sendDeliveryRequest()
                    }
                    is Status.Error -> {
                        viewModel.eventLiveData.postValue(LiveEvent(GenericErrorDialogEvent()))
                    }
                }
            }
        }
    }

}
