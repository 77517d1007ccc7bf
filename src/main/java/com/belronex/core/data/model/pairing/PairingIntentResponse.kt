package com.belronex.core.data.model.pairing

/** A pairing intent as the backend returns it on creation and on validation. */
data class PairingIntentResponse(
    val pairingIntentId: String? = null,
    val bookingReference: String? = null,
    val fleetId: String? = null,
    val status: String? = null,
    val expiresAt: String? = null,
    val remainingAttempts: Int? = null
)
