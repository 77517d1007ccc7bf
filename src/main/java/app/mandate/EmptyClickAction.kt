/*
 * A no-op () -> Unit, used as the placeholder button action in ScreenContent.
 */
package app.mandate

object EmptyClickAction : () -> Unit {
    override fun invoke() {
    }
}
