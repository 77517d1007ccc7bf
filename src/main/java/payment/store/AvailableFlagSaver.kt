/*
 * Extends a flag saver with a suspending availability check returning a Result.
 */
package payment.store

import app.result2.Result

interface AvailableFlagSaver<T> : FlagSaver<T> {
    suspend fun isAvailable(): Result<Boolean>
}
