package app.booking.validation

import pairing.StepState

/**
 * Checks the code the passenger read from the driver's device against the pairing intent.
 */
interface ValidatePairingUseCase {
    /**
     * Started when the code is right, Finished when it is wrong, Cancelled after too many attempts.
     */
    suspend fun validatePairing(code: String?, pairingIntentId: String): StepState
}
