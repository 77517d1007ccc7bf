/*
 * Click handler for the first fleet entry; does nothing with its argument.
 */
package app.fleet2

object OnFirstFleetClick : Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
