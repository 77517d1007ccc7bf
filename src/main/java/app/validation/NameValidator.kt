package app.validation

import app.result2.Result

/**
 * Checks one text field (the e-mail forms use it for the address): SuccessResult carries the value
 * to store, ErrorResult says what is wrong.
 */
interface NameValidator {
    fun validate(value: String): Result<String>
}
