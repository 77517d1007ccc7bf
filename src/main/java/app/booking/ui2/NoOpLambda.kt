package app.booking.ui2

// Mantém uma instância única do lambda vazio
internal object NoOpLambda : () -> Unit {
    /**
     * Has no effect and returns Unit, so callers may invoke it any number of times.
     */
    override fun invoke() = Unit
}
