package app.amount

import amount.AmountPayload
import app.card.validation.AmountLimits
import app.discount.DiscountType
import app.result2.Status
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

class PercentageAmountStrategy(
    private val checker: AmountLimits,
    private val processor: AmountProcessor
) :
    AmountStrategy {

    override suspend fun execute(amount: Double): Status {
        // toInt truncates toward zero, so 12.9 is checked as 12 while the full 12.9 is passed on.
        // Invalid values return ErrorStatus(null).
        return if (checker.isValidPercentage(amount.toInt())) {
            processor.process(
                AmountRequest(
                    payload = AmountPayload(
                        amount = DomainMonetaryAmount(
                            discountType = DiscountType.PERCENTAGE,
                            value = amount
                        )
                    )
                )
            )
        } else Status.ErrorStatus(null)
    }
}
