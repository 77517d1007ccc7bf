package app.validation

import app.error.AppError
import app.result2.Result

/**
 * The name of a favourite place: trimmed, not empty and at most 30 characters (the limit the
 * favourite screens' name error names).
 */
class FavouriteNameValidator : NameValidator {
    override fun validate(value: String): Result<String> {
        val name = value.trim()
        return when {
            name.isEmpty() -> Result.ErrorResult(AppError("Favourite name is empty", EMPTY))
            name.length > MAX_LENGTH -> Result.ErrorResult(AppError("Favourite name is longer than $MAX_LENGTH", TOO_LONG))
            else -> Result.SuccessResult(name)
        }
    }

    companion object {
        const val MAX_LENGTH = 30
        const val EMPTY = "favourite_name_empty"
        const val TOO_LONG = "favourite_name_too_long"
    }
}
