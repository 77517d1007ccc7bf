package app.pairing.resend

import pairing.CancelState

/**
 * intentId may be null, and a missing id is reported through the returned state.
 */
interface ResendPairingCodeUseCase {
    /**
     * Resends the pairing code for the given [intentId].
     * Returns the updated [CancelState] reflecting success or failure.
     */
    suspend fun resendPairingCode(intentId: String?): CancelState
}
