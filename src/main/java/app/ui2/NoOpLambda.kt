/*
 * Callback class that does nothing; the companion offers a shared instance, though new ones can
 * still be created.
 */
package app.ui2

class NoOpLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpLambda()
    }
}
