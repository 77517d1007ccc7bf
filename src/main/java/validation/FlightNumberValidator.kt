package validation

import app.error.AppError
import app.result2.Result

/**
 * A flight number as airlines print it: the two- or three-character airline designator, one to
 * four digits and an optional suffix letter ("SN2902", "LH 1234"); spaces are ignored.
 */
class FlightNumberValidator : NameValidator {
    private val pattern = Regex("^[A-Z0-9]{2}[A-Z]?[0-9]{1,4}[A-Z]?$")

    override fun invoke(value: String?): Result<String> {
        val number = value.orEmpty().replace(" ", "").uppercase()
        return if (pattern.matches(number)) Result.SuccessResult(number)
        else Result.ErrorResult(AppError("Not a flight number: $value"))
    }
}
