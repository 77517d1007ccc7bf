/*
 * Forwards each invocation to the onCancelClick function held by the view model.
 */
package app.offer

class RequestPaymentSheetRef(private val receiver: OfferViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        receiver.onCancelClick.invoke()
    }
}
