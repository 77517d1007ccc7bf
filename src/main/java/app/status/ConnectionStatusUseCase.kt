/*
 * Suspending lookup of a connection Status.
 */
package app.status

import app.result2.Status

interface ConnectionStatusUseCase {
    suspend fun getStatus(): Status
}
