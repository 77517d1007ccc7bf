/*
 * Accepts an expiry, given as a month and a four-digit year, only when the year falls in the
 * current century and the expiry month comes strictly after the current month.
 */
package app.validator

import app.card.validation.CardValidationError
import app.card.validation.CardValidationResult
import java.time.ZonedDateTime
import java.time.temporal.ChronoField

internal object ExpiryDateCheck : (Int, Int) -> CardValidationResult {

    @Suppress("ComplexCondition")
    override fun invoke(monthPeriod: Int, yearPeriod: Int): CardValidationResult {
        val dataValidationError = CardValidationError.DATE_VALIDATION_ERROR
        val currenCentury = ZonedDateTime.now().get(ChronoField.YEAR) / 100
        val currentYear = ZonedDateTime.now().get(ChronoField.YEAR) % 100
        // A two-digit year such as 27 has cardCentury 0, which never equals the current century,
        // so it is always rejected.
        val cardCentury = yearPeriod / 100
        val cardYear = yearPeriod % 100
        val currentMonth = ZonedDateTime.now().get(ChronoField.MONTH_OF_YEAR)
        val isValidMonth = (monthPeriod in 1..12)

        return when {
            cardCentury != currenCentury -> {
                CardValidationResult.Error(
                    listOf(dataValidationError),
                )
            }

            cardYear > currentYear -> {
                if (isValidMonth) CardValidationResult.Empty
                else CardValidationResult.Error(
                    listOf(dataValidationError),
                )
            }

            currentYear == cardYear -> {
                // In the current year the month must be later than now, so a card expiring in the
                // current month is rejected; a month outside 1..12 fails in every year.
                if (isValidMonth && monthPeriod > currentMonth) {
                    CardValidationResult.Empty
                } else {
                    CardValidationResult.Error(
                        listOf(dataValidationError),
                    )
                }
            }

            else -> {
                CardValidationResult.Error(
                    listOf(dataValidationError),
                )
            }
        }
    }
}
