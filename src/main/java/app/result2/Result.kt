package app.result2

import app.error.AppError

sealed class Result<out T> {
    data class SuccessResult<T>(var data: T) : Result<T>() {
        /** The data under the name some callers read. */
        val value: T get() = data

        override fun toString(): String = "Success(data=$data)"
    }
    /**
     * As Result<Nothing>, one error value fits any Result<T>, thanks to out T.
     */
    data class ErrorResult(val error: AppError? = null) : Result<Nothing>() {
        override fun toString(): String = "Error(error=$error)"
    }

    /** Other names callers use for the same two classes. */
    typealias Success<T> = SuccessResult<T>
    typealias Error = ErrorResult
    typealias Failure = ErrorResult
}

typealias SuccessResult<T> = Result.SuccessResult<T>
typealias ErrorResult = Result.ErrorResult
