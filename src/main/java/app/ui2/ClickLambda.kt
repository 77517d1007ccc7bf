/*
 * Adapts a stored action into a callable object; invoking it runs the action.
 */
package app.ui2

class ClickLambda(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
