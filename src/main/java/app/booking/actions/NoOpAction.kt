package app.booking.actions

/** Action that does nothing. */
internal object NoOpAction : () -> Unit {
    /**
     * A single shared object, so every use is the same instance and nothing is allocated.
     */
    override fun invoke() {}
}
