package app.util.parcel

/**
 * Sealed, so every implementation must be in this module and package, and a when over it can be
 * exhaustive.
 */
sealed interface PaymentMethod2 {
    val id: String
}
