package app.discount

/** The kind of a monetary amount (currency or percentage), as the domain names it. */
typealias DomainDiscountType = DiscountType
