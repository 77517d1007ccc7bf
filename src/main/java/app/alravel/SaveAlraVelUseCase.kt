/*
 * Declares a suspending save of optional notes that reports the outcome as a Status.
 */
package app.alravel

import app.result2.Status

interface SaveAlraVelUseCase {
    suspend fun save(notes: String?): Status
}
