package addresses

/** The edit screen's name for the formatter of an address's text. */
typealias AddressResolver = app.util.AddressFormatter
