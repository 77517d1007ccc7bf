package com.belronex.core.data.model

/**
 * An error body of the API: a list of errors, each with a code and a message.
 */
data class BelroNexApiErrorResponse(val errors: List<BelroNexApiError?>? = null)

data class BelroNexApiError(val code: String? = null, val message: String? = null)
