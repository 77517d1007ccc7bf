/*
 * Click handler in the OfferInfo cell model; does nothing with its argument.
 */
package app.fleet2

object OnOfferInfoClick: Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
