package app.amount

import app.result2.Status

/**
 * Checks an amount of one kind (money or percentage) and puts it to use, for example as a tip.
 */
interface AmountStrategy {

    /** Status.Loading (the success status) when the amount was valid and applied. */
    suspend fun execute(amount: Double): Status

    /** The same for an amount as typed: whole percentages or parsed money. */
    suspend fun calculate(amount: Number): Status = execute(amount.toDouble())
}
