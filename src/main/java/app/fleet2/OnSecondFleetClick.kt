/*
 * Click handler for the second fleet entry; does nothing with its argument.
 */
package app.fleet2

object OnSecondFleetClick : Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
