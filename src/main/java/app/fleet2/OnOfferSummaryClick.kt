/*
 * Click handler in the OfferSummary cell model; does nothing with its argument.
 */
package app.fleet2

object OnOfferSummaryClick : Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
