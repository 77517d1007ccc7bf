/*
 * Checks how Resource.execute turns a Retrofit Response, or an exception thrown by the call, into
 * a NetworkResult, and how LiveEvent hands out its content. The empty Api interface and the
 * loopback URL are only there to construct a Resource. Each test passes its own lambda, so no
 * request leaves the process.
 */
package app.net.resource

import app.error.AppError
import app.util.toAppError
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

class ResourceTest {
    private interface Api

    private val resource = Resource(Api::class.java, OkHttpClient.Builder(), "http://127.0.0.1/")
    private val json = "application/json".toMediaType()

    /**
     * The cast throws if the result is a success, which fails the test.
     */
    private fun error(result: NetworkResult<*>): AppError =
        (result as NetworkResult.NetworkError).error.toAppError()

    @Test
    fun aSuccessfulResponseGivesItsBodyAndHeaders() = runBlocking {
        // The success keeps the response headers alongside the body.
        val result = resource.execute { Response.success("body", Headers.headersOf("etag", "\"7\"")) }
        result as NetworkResult.NetworkSuccess
        assertEquals("body", result.data)
        assertEquals("\"7\"", result.headers?.get("etag"))
    }

    @Test
    fun anErrorResponseGivesTheFirstErrorOfItsBody() = runBlocking {
        // The body has two errors. Only the first one's message and code become the AppError.
        val body = """{"errors":[{"code":"E42","message":"No coverage"},{"code":"E1","message":"x"}]}"""
        val result = resource.execute<String> { Response.error(422, body.toResponseBody(json)) }
        assertEquals(AppError("No coverage", "E42"), error(result))
    }

    @Test
    fun anUnreadableErrorBodyGivesTheStatusCode() = runBlocking {
        // A body that is not JSON falls back to the HTTP status as the code, here "503".
        val result = resource.execute<String> { Response.error(503, "<html/>".toResponseBody(json)) }
        assertEquals("503", error(result).code)
    }

    @Test
    fun aFailedCallGivesItsMessage() = runBlocking {
        val result = resource.execute<String> { throw IOException("unreachable") }
        // A thrown exception gives its message and a null code.
        assertEquals(AppError("unreachable", null), error(result))
    }

    @Test
    fun anEventIsHandedOutOnce() {
        val event = LiveEvent("shown")
        assertEquals("shown", event.getContentIfNotHandled())
        // Once the content has been handed out, every later read returns null.
        assertNull(event.getContentIfNotHandled())
        // takeContent also returns null once the content has been handled.
        assertNull(event.takeContent())
    }
}
