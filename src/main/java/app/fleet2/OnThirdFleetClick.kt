/*
 * Click handler for the third fleet entry; does nothing with its argument.
 */
package app.fleet2

object OnThirdFleetClick : Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
