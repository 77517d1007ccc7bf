/*
 * Checks the two validators behind the onboarding forms: PersonNameValidator, built over a
 * MinLengthValidator, judges a first and a last name together, and EmailValidator drops
 * surrounding spaces and returns either a SuccessResult of the address or an ErrorResult whose
 * code tells an empty input from a malformed one.
 */
package app.onboarding

import app.result2.Result
import app.validation.EmailValidator
import app.validation3.MinLengthValidator
import app.validation4.PersonNameValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the onboarding forms rest on: names of two characters or more, a well-formed e-mail address. */
class ValidationRulesTest {

    @Test
    fun bothNamesNeedTwoCharacters() {
        val names = PersonNameValidator(MinLengthValidator())
        assertTrue(names.isValid("Al", "Li"))
        assertFalse(names.isValid("", "Newcomer"))
        assertFalse(names.isValid("Ann", ""))
        // A single character fails while "Al" and "Li" pass, so the minimum is exactly two.
        assertFalse(names.isValid("A", "Newcomer"))
    }

    @Test
    fun anEmailNeedsALocalPartAndADottedDomain() {
        val emails = EmailValidator()
        assertEquals(Result.SuccessResult("ann@example.org"), emails.validate(" ann@example.org "))
        for (bad in listOf("", "ann", "ann@", "@example.org", "ann@example", "an n@example.org", "ann@@example.org")) {
            assertTrue(bad, emails.validate(bad) is Result.ErrorResult)
        }
        assertEquals(EmailValidator.EMPTY, (emails.validate("") as Result.ErrorResult).error?.code)
        assertEquals(EmailValidator.MALFORMED, (emails.validate("ann@example") as Result.ErrorResult).error?.code)
    }
}
