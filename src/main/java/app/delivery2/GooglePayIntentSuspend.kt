/*
 * Turns a payment intent string into a saved payment method and then continues the delivery
 * request. On failure it posts a generic error dialog event and requests nothing.
 */
package app.delivery2

import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.result2.Result

class GooglePayIntentSuspend(private val viewModel: DeliveryOrderViewModel2, private val paymentIntent: String) {

    suspend operator fun invoke() {
        with(viewModel) {
            analytics.createPaymentMethod(paymentIntent).apply {
                when (this) {
                    is Result.SuccessResult -> {
                        // requestDelivery runs only after savePaymentMethod returns.
                        cardRepository.savePaymentMethod(data)
                        requestDelivery()
                    }
                    is Result.ErrorResult -> {
                        viewModel.eventLiveData.postValue(LiveEvent(GenericErrorDialogEvent()))
                    }
                }
            }
        }
    }

}
