package app.tip.strategy

import app.amount.AmountStrategy
import app.result2.Status

/** A tip amount applied to the current booking: the tip screens' amount strategy. */
interface AmountValueStrategy : AmountStrategy {
    suspend fun updateTipAmount(tipAmount: Double): Status

    override suspend fun execute(amount: Double): Status = updateTipAmount(amount)
}
