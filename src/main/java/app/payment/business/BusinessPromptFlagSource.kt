/*
 * Answers the business prompt check by passing on the payment repository's isPaymentEnabled result
 * unchanged.
 */
package app.payment.business

import app.payment.googlepay.PaymentRepository

internal class BusinessPromptFlagSource(private val source: PaymentRepository) : BusinessPromptFlag {
    override suspend fun isBusinessPromptEnabled(): Boolean = source.isPaymentEnabled()
}
