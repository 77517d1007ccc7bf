/*
 * Defines a suspending conversion from a non-null value to a Status.
 */
package app.mapping

import app.result2.Status

interface SuspendMapper<T : Any> {
    suspend fun map(data: T): Status
}
