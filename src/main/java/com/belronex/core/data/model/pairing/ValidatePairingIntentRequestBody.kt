package com.belronex.core.data.model.pairing

/** Body of POST v1/pairing-intents/{id}/validate: the code the passenger read from the driver's device. */
data class ValidatePairingIntentRequestBody(val code: String?)
