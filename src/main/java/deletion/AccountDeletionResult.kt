package deletion

/** How a request to delete the account ended. */
sealed class AccountDeletionResult {
    object Success : AccountDeletionResult()
    /** A ride is booked or under way: the account can't go yet. */
    object BookingInProgress : AccountDeletionResult()
    object Failure : AccountDeletionResult()
}
