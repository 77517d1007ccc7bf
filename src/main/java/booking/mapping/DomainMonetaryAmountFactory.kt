/*
 * A function object turning a Double and a MonetaryAmountBase into a DomainMonetaryAmount.
 */
package booking.mapping

import com.belronex.core.data.model.monetary.MonetaryAmountBase
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

internal object DomainMonetaryAmountFactory : (Double, MonetaryAmountBase) -> DomainMonetaryAmount {
    override fun invoke(p1: Double, p2: MonetaryAmountBase): DomainMonetaryAmount =
        DomainMonetaryAmount(
            value = p1,
            discountType = toDomainAmountBase(p2),
        )
}
