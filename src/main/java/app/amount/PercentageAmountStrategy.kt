package app.amount

import amount.AmountPayload
import app.card.validation.AmountLimits
import app.discount.DiscountType
import app.result2.Status
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import kotlin.math.ceil
import kotlin.math.floor

class PercentageAmountStrategy(
    private val checker: AmountLimits,
    private val processor: AmountProcessor
) :
    AmountStrategy {

    override suspend fun execute(amount: Double): Status {
        // Both whole numbers around the value are checked, so 12.9 is checked as 12 and 13 while the full 12.9 is passed on.
        // Invalid values return ErrorStatus(null).
        return if (checker.isValidPercentage(floor(amount).toInt()) && checker.isValidPercentage(ceil(amount).toInt())) {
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
