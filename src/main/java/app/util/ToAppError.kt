package app.util

import app.error.AppError
import com.belronex.core.data.model.BelroNexApiErrorResponse

/**
 * The first error of the response gives message and code. A null or empty list, or a null first
 * entry, gives a generic AppError.
 */
fun BelroNexApiErrorResponse.toAppError(): AppError =
    errors?.getOrNull(0)?.let { AppError(it.message, it.code) }
        ?: AppError("Failed to map BelroNexApiErrorResponse to AppError")
