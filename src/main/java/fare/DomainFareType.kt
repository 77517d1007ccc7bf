package fare

/**
 * How a fare is quoted: an estimate, a fixed price, or a price range.
 */
enum class DomainFareType {
    ESTIMATE,
    FIXED,
    RANGE,
}
