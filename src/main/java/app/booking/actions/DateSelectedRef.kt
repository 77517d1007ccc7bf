/*
 * Exposes OfferViewModelImpl.onDateSelected as a no-argument function that calls it on the held
 * view model each time.
 */
package app.booking.actions

import app.offer.OfferViewModelImpl
import kotlin.jvm.internal.FunctionBase

/** Function reference: OfferViewModelImpl::onDateSelected */
internal class DateSelectedRef(
    private val receiver: OfferViewModelImpl,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onDateSelected()
}
