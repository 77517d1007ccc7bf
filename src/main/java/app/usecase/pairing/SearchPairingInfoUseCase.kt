package app.usecase.pairing

import pairing.PairingInfoState

/** Finds the free taxis whose reference starts with the text the passenger typed. */
interface SearchPairingInfoUseCase {
    suspend fun search(reference: String): PairingInfoState
}
