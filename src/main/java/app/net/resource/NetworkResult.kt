package app.net.resource

import com.belronex.core.data.model.BelroNexApiErrorResponse
import okhttp3.Headers

/**
 * The outcome of one API call made through [Resource.execute].
 */
sealed class NetworkResult<out T> {

    /** A 2xx response. data is the parsed body, null when the response had none. */
    data class NetworkSuccess<out T>(
        val data: T?,
        val headers: Headers? = null,
    ) : NetworkResult<T>() {
        /** Same as [data]. */
        val body: T? get() = data
    }

    /**
     * A non-2xx response, with the API's error body, or a failure to reach the server, with its
     * message as the one error.
     */
    data class NetworkError(val error: BelroNexApiErrorResponse) : NetworkResult<Nothing>()
}
