/*
 * Calls a() on the state first, then onDismiss, in that order.
 */
package app.ui2

internal class DismissThenRun(
    private val state: a1.s_2,
    private val onDismiss: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        state.a()
        onDismiss()
    }
}
