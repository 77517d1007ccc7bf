/*
 * Declares a suspending read of a stored flag, wrapped in a Result.
 */
package payment.store

import app.result2.Result

interface FlagLoader<T> {
    suspend fun load(): Result<T>
}
