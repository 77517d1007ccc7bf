/*
 * Declares suspending pairing operations: listing a rider's pairings, creating one from a pairing
 * code, validating a code against an intent id, and looking up a pairing's status.
 */
package app.pairing2

import app.pairing.PairingIntent
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.pairing.DomainPairingInfo

interface PairingRepository {
    suspend fun fetchPairings(
        riderId: String,
    ): Result<List<DomainPairingInfo>>

    /**
     * createPairing and validatePairing both resolve to a PairingIntent on success.
     */
    suspend fun createPairing(
        riderId: String,
        pairingCode: String,
    ): Result<PairingIntent>

    suspend fun validatePairing(
        code: String,
        pairingIntentId: String,
    ): Result<PairingIntent>

    /**
     * Unlike the others, yields a bare Status with no payload.
     */
    suspend fun getPairingStatus(pairingId: String): Status
}
