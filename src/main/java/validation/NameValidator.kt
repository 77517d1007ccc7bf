package validation

import app.result2.Result

/**
 * Checks the flight number typed in the flight form: SuccessResult carries it, ErrorResult says it
 * is not one.
 */
fun interface NameValidator {
    operator fun invoke(value: String?): Result<String>
}
