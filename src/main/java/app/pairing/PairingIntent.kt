package app.pairing

/** A pairing intent: the passenger's claim on a street taxi, validated by the code shown to its driver. */
data class PairingIntent(
    val pairingId: String,
    val bookingReference: String? = null,
    val fleetId: String? = null,
    val status: String? = null
)
