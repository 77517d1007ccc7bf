/*
 * Cash payment method; its id defaults to a fixed constant string.
 */
package app.util.parcel

data class DomainCash(override val id: String = "cash") :
    PaymentMethod2
