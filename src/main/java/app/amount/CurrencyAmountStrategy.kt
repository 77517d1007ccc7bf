/*
 * Checks a currency discount against the injected limits; a passing value is wrapped as a
 * currency-type monetary amount and handed to the processor, and a failing one yields an error
 * status with no payload.
 */
package app.amount

import amount.AmountPayload
import app.card.validation.AmountLimits
import app.discount.DiscountType
import app.result2.Status
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

class CurrencyAmountStrategy(
    private val checker: AmountLimits,
    private val processor: AmountProcessor
) :
    AmountStrategy {

    override suspend fun execute(amount: Double): Status {
        // The Double is checked unrounded, and that same value is what the processor receives.
        return if (checker.isValidCurrencyAmount(amount)) {
            processor.process(
                AmountRequest(
                    payload = AmountPayload(
                        amount = DomainMonetaryAmount(
                            discountType = DiscountType.CURRENCY,
                            value = amount
                        )
                    )
                )
            )
        } else Status.ErrorStatus(null)
    }
}
