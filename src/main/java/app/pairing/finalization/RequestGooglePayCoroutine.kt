/*
 * Turns tokenization data into a payment method through the navigation handler. On success it
 * saves the method and then requests the booking. On error it posts a generic error dialog with no
 * retry callback.
 */
package app.pairing.finalization

import app.net.resource.LiveEvent
import app.di.GenericErrorDialogEvent
import app.result2.Result

internal suspend fun PairingFinalizationViewModelImpl.requestGooglePayCoroutine(tokenizationData: String) {
        when(val result = navigationHandler.createPaymentMethod(tokenizationData)) {
            is Result.SuccessResult -> {
                paymentDetailsUseCase.savePaymentMethod(result.data)
                requestBooking()
            }

            is Result.ErrorResult -> {
                errorDialogLive.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }
