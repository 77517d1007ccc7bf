/*
 * A Function0 that forwards each invocation to the view model's onBookButtonClick.
 */
package app.offer

class OnBookButtonClickRef(private val receiver: OfferViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        receiver.onBookButtonClick()
    }
}
