/*
 * Turns Google Pay intent data into a payment method. On success it saves the method and sends the
 * booking request; on failure it shows a generic error dialog and turns off the primary button's
 * loading state.
 */
package app.offer

import app.result2.Result
import app.util.parcel.PaymentMethod2

internal suspend fun OfferViewModelImpl.googlePayIntentCoroutine(
    intentData: String
) {
    when (val result = paymentMethodCreator.createPaymentMethod(intentData)) {
        is Result.SuccessResult -> {
            paymentCardRepository.save(result.data as PaymentMethod2)
            sendBookingRequest()
        }
        is Result.ErrorResult -> {
            dialogEvents.postValue(
                app.net.resource.LiveEvent(app.di.GenericErrorDialogEvent())
            )
            // postValue lets this run off the main thread; if primaryButton holds no value, null
            // is posted.
            primaryButton
                .postValue(
                    primaryButton.value?.copy(
                        isLoading = false
                    )
                )
        }
    }
}
