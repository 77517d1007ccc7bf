/*
 * Contract for confirming a pairing from a booking reference and fleet id.
 */
package app.usecase.pairing

import pairing.PairingResult

interface ConfirmPairingInfoUseCase {

    suspend fun confirmPairingInfo(
        bookingReferenceId: String?,
        fleetId: String?
    ): PairingResult
}
