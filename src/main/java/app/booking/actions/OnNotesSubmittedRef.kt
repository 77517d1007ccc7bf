/*
 * Wraps OfferViewModelImpl.onNotesSubmitted() as a () -> Unit bound to one view model.
 */
package app.booking.actions

import app.offer.OfferViewModelImpl
import reflection.FunctionReference

internal class OnNotesSubmittedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    OfferViewModelImpl::class.java,
    "onNotesSubmitted",
    "onNotesSubmitted()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as OfferViewModelImpl).onNotesSubmitted()
    }
}
