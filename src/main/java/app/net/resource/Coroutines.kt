package app.net.resource

import app.result2.Status
import kotlinx.coroutines.delay

/**
 * Runs block up to maxAttempts times while it returns Status.ErrorStatus, waiting between
 * attempts: initialDelayMillis first, then twice the previous wait, at most maxDelayMillis.
 * Returns the last result.
 */
suspend fun <T> retry(
    maxAttempts: Int,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    block: suspend () -> T,
): T {
    var waitMillis = initialDelayMillis
    var result = block()
    var attempt = 1
    while (result is Status.ErrorStatus && attempt < maxAttempts) {
        delay(waitMillis)
        waitMillis = (waitMillis * 2).coerceAtMost(maxDelayMillis)
        result = block()
        attempt++
    }
    return result
}

/** Waits this many milliseconds, then runs block. */
suspend fun <T> Long.executeWithDelay(block: suspend () -> T): T {
    delay(this)
    return block()
}
