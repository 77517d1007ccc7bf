/*
 * Whole-number lower and upper bounds of a fare's price range.
 */
package fare

data class DomainFareRange(
    val minimumPrice: Int,
    val maximumPrice: Int
)
