/*
 * Contract for saving an optional ETA and reporting the outcome as a Status.
 */
package booking3

import app.result2.Status

interface EtaSaveUseCase {
    suspend fun save(eta: Int?): Status
}
