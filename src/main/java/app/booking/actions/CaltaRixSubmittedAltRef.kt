package app.booking.actions

import app.offer.OfferViewModelImpl
import kotlin.jvm.internal.FunctionBase

/** Function reference: OfferViewModelImpl::onCaltaRixSubmitted */
internal class CaltaRixSubmittedAltRef(
    private val receiver: OfferViewModelImpl,
) : () -> Unit, FunctionBase<Unit> {
    /**
     * Same target as CaltaRixSubmittedRef. Arity 0, so no continuation is involved.
     */
    override val arity: Int = 0

    override fun invoke() =
        receiver.onCaltaRixSubmitted()
}
