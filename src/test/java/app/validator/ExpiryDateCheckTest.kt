/*
 * Runs ExpiryDateCheck against the current month and year; a date counts as valid only when the
 * check returns CardValidationResult.Empty.
 */
package app.validator

import app.card.validation.CardValidationResult
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpiryDateCheckTest {
    private val now = ZonedDateTime.now()
    private val year = now.year
    private val month = now.monthValue

    private fun valid(month: Int, year: Int) = ExpiryDateCheck(month, year) == CardValidationResult.Empty

    @Test
    fun aLaterYearPassesWithAMonthOfTheYear() {
        assertTrue(valid(1, year + 1))
        assertTrue(valid(12, year + 1))
        assertEquals(false, valid(13, year + 1))
        assertEquals(false, valid(0, year + 1))
    }

    @Test
    fun thisYearNeedsAMonthAfterTheCurrentOne() {
        assertEquals(false, valid(month, year))
        // In December month + 1 is 13, so the check passes only when the month is below 12. For
        // example, in June month 7 passes.
        assertEquals(month < 12, valid(month + 1, year))
        assertEquals(false, valid(month - 1, year))
    }

    @Test
    fun pastYearsAndTwoDigitYearsAreRejected() {
        assertEquals(false, valid(12, year - 1))
        // A two-digit year such as 27 is taken as a long-past year and refused.
        assertEquals(false, valid(12, (year + 1) % 100))
    }
}
