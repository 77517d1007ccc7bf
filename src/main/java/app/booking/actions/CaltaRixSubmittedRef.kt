/*
 * Exposes OfferViewModelImpl.onCaltaRixSubmitted as a no-argument function; each invoke calls it
 * on the view model held since construction.
 */
package app.booking.actions

import app.offer.OfferViewModelImpl
import kotlin.jvm.internal.FunctionBase

/** Function reference: OfferViewModelImpl::onCaltaRixSubmitted */
internal class CaltaRixSubmittedRef(
    private val receiver: OfferViewModelImpl,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onCaltaRixSubmitted()
}
