package app.net.resource

import com.belronex.core.data.model.BelroNexApiError
import com.belronex.core.data.model.BelroNexApiErrorResponse
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Holds one Retrofit service of type T on baseUrl. The service is built on first use, and
 * [execute] turns a call on it into a [NetworkResult].
 */
class Resource<T>(
    private val serviceClass: Class<T>,
    private val clientBuilder: OkHttpClient.Builder,
    private val baseUrl: String,
) {

    val value: T by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
            .create(serviceClass)
    }

    /** Same as [value]. */
    val api: T get() = value

    /** Same as [value]. */
    val service: T get() = value

    /**
     * Runs the call. A 2xx response gives NetworkSuccess with its body and headers; any other
     * response gives NetworkError with the error body the API sent (or the HTTP status where the
     * body can't be read); an exception thrown by the call (no connection, unreadable body) gives
     * NetworkError with its message.
     */
    suspend fun <R> execute(call: suspend () -> Response<R>): NetworkResult<R> =
        try {
            val response = call()
            if (response.isSuccessful) {
                NetworkResult.NetworkSuccess(response.body(), response.headers())
            } else {
                NetworkResult.NetworkError(errorBody(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.NetworkError(BelroNexApiErrorResponse(listOf(BelroNexApiError(message = e.message))))
        }

    private fun errorBody(response: Response<*>): BelroNexApiErrorResponse {
        val parsed = try {
            response.errorBody()?.string()?.let { mapper.readValue(it, BelroNexApiErrorResponse::class.java) }
        } catch (e: Exception) {
            null
        }
        return parsed?.takeIf { !it.errors.isNullOrEmpty() }
            ?: BelroNexApiErrorResponse(listOf(BelroNexApiError(response.code().toString(), response.message())))
    }

    /** Same as [execute]. */
    suspend fun <R> request(call: suspend () -> Response<R>): NetworkResult<R> = execute(call)

    /** Same as [execute]. */
    suspend fun <R> call(call: suspend () -> Response<R>): NetworkResult<R> = execute(call)

    /** Same as [execute]. */
    suspend fun <R> safeApiCall(call: suspend () -> Response<R>): NetworkResult<R> = execute(call)

    private companion object {
        val mapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
    }
}
