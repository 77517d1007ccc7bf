package deletion

/** Deletes the signed-in account unless a booking is in progress. */
interface AccountDeletionCheck {
    suspend fun check(): AccountDeletionResult
}
