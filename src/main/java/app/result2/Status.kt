package app.result2

import app.error.AppError

sealed class Status {
    object Loading : Status()
    data class ErrorStatus(val error: AppError? = null) : Status() {
        /**
         * Prints as Error(...), not the generated ErrorStatus(...) form.
         */
        override fun toString(): String = "Error(error=$error)"
    }

    /** Loading is the success status; Success and Error are other names callers use. */
    typealias Success = Loading
    typealias Error = ErrorStatus
}
