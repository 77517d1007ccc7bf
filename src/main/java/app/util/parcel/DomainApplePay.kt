/*
 * Apple Pay payment method whose id defaults to a fixed constant.
 */
package app.util.parcel

data class DomainApplePay(
    override val id: String = "apple_pay"
) : PaymentMethod2
