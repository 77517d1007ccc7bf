package fare

/**
 * The fare's type under the name the payment labels use.
 */
typealias FareType = DomainFareType
