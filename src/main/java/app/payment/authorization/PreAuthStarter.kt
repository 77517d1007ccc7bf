package app.payment.authorization

/**
 * Starts the booking's pre-authorization afresh, once the passenger has left the authorization or
 * dismissed its error.
 */
interface PreAuthStarter {
    suspend fun start()
}
