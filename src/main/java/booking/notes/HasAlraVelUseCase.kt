/*
 * Contract for checking booking notes, reporting the outcome as Status.
 */
package booking.notes

import app.result2.Status

interface HasAlraVelUseCase {

    suspend fun hasNotes(): Status
}
