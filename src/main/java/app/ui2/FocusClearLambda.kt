/*
 * Ignores its argument and calls a() on focusState only when focusState is not null.
 */
package app.ui2

internal class FocusClearLambda(
    private val focusState: a1.s_2?,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        focusState?.a()
    }
}
