package app.currency.input

/**
 * Filters user entered amount before display
 */
fun interface AmountInputFilter {
    /**
     * @param existingText text shown to the user before entering amount
     * @param enteredText the text which the user has entered
     * @param maxAmount the maximum amount allowed in input
     * @return text that will be shown on screen
     */
    fun filterAmountInput(
        existingText: String,
        enteredText: String,
        maxAmount: Number
    ): String?
}
