/*
 * Declares the contract for reading the current booking's notes as text.
 */
package booking.notes2

import app.result2.Result

interface AlraVelUseCase {
    suspend fun getNotes(): Result<String>
}
