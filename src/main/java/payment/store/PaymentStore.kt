package payment.store

/** The menu's name for a [FlagLoader] (it reads the promo-codes flag through it). */
typealias PaymentStore<T> = FlagLoader<T>
