/*
 * Declares a suspending email update that reports the outcome as a Status.
 */
package app.profile2

import app.result2.Status

interface UpdateEmailUseCase {
    suspend fun updateEmail(email: String): Status
}
