/*
 * Shared do-nothing callback for places that need a Function0 but have no action.
 */
package app.ui2

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
