package app.ui2

class NoOpAction : () -> Unit {
    override fun invoke() {}
    companion object {
        /**
         * Shared instance; the action holds no state, so one suffices.
         */
        val instance = NoOpAction()
    }
}
