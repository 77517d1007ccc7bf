/*
 * Adapts a no-argument action to a one-argument callback and discards the argument.
 */
package app.favourites.compose

class InvokeActionLambda(
    private val onAction: () -> Unit,
) : (Any) -> Unit {
    override fun invoke(
        scope: Any,
    ) {
        onAction()
    }
}
