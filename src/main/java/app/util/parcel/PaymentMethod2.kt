package app.util.parcel

/**
 * Not sealed, because DomainCard implements it from another package, so a when over it needs an
 * else branch.
 */
interface PaymentMethod2 {
    val id: String
}
