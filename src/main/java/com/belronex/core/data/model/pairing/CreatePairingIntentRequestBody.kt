package com.belronex.core.data.model.pairing

/** Body of POST v1/pairing-intents: the taxi's reference and its fleet. */
data class CreatePairingIntentRequestBody(
    val bookingReference: String,
    val fleetId: String
)
