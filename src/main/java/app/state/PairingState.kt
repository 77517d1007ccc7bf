package app.state

/** An inline message of the pairing screens (no taxi found, wrong code). */
data class PairingState(val message: String?)
