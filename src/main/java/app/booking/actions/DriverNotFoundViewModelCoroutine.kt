package app.booking.actions

/** Empty suspend action given by the booking fragment module when providing the driver-not-found view model. */
internal class DriverNotFoundViewModelCoroutine : suspend () -> Unit {
    /**
     * Completes at once without suspending and touches no state.
     */
    override suspend fun invoke() {}
}
