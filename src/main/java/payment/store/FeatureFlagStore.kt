package payment.store

/** The ride-tracking screens' names for a [FlagLoader]. */
typealias FeatureFlagStore<T> = FlagLoader<T>

typealias Store<T> = FlagLoader<T>
typealias StateStore<T> = FlagLoader<T>
