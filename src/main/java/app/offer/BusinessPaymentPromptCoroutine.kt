package app.offer

import app.di.BusinessPaymentSelectedDialogEvent
import app.net.resource.LiveEvent
import app.result2.Result

/**
 * Book now, unless the business-payment prompt is due (bookingAllowedFlow: a card booking of a user
 * who also has a business method, and the prompt not put away): then the prompt is shown instead.
 * Its Yes books (BusinessPaymentConfirmedRef, keeping "don't ask again"); cancel leaves the sheet.
 */
internal suspend fun OfferViewModelImpl.businessPaymentPromptCoroutine() {
    if ((bookingAllowedFlow.load() as? Result.SuccessResult)?.data == true) {
        bookingRequestPending = true
        businessPaymentDialogEvents.postValue(
            LiveEvent(
                BusinessPaymentSelectedDialogEvent(
                    BusinessPaymentConfirmedRef(this),
                    BusinessPaymentDismissRef(this),
                    BusinessPaymentDismissAction(this)
                )
            )
        )
    } else {
        sendBookingRequest()
    }
}
