package paymentflow

/** The payment steps a booking can ask for. */
sealed class PaymentFlow {
    /** The card must be verified (3-D Secure) before the booking goes through. */
    data class CardVerification(val paymentMethodId: String, val clientSecret: String) : PaymentFlow()
}
