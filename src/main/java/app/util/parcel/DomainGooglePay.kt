/*
 * Google Pay payment method whose id defaults to a fixed constant.
 */
package app.util.parcel

data class DomainGooglePay(override val id: String = "google_pay") : PaymentMethod2
