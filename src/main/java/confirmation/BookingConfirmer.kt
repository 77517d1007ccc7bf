package confirmation

/** Confirms the requested booking with the backend. */
fun interface BookingConfirmer {
    suspend fun confirm()
}
