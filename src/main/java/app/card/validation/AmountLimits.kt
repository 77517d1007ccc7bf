package app.card.validation

import android.content.Context
import com.vip.taxi.R

/**
 * Configured maximum amounts allowed in the input
 */
class AmountLimits(context: Context) {
    /**
     * Both limits are read once from integer resources at construction. Each check includes 0 and
     * its maximum and rejects null.
     */
    private val percentageMaxAmount: Int =
        context.resources.getInteger(R.integer.percentage_max_amount)
    private val currencyMaxAmount: Int =
        context.resources.getInteger(R.integer.currency_max_amount)

    /**
     * Checks if an amount is valid fraction number
     * @param amount a double
     * @return boolean
     */
    fun isValidCurrencyAmount(amount: Double?): Boolean = amount != null &&
            0.0 <= amount && amount <= currencyMaxAmount

    /**
     * Checks if a percentage value is a valid integer number
     * @param percentage an integer
     * @return boolean
     */
    fun isValidPercentage(percentage: Int?): Boolean = percentage != null &&
            0 <= percentage && percentage <= percentageMaxAmount
}
