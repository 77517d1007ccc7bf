package fees

import com.belronex.core.domain.model.booking.DomainBookingPricing

interface FeeMessageProvider {
    /**
     * Builds explanatory messages for the fee kinds present in pricing.
     */
    suspend fun getFeeMessages(pricing: DomainBookingPricing): List<FeeMessage>

    /** The messages of [pricing]'s fees; none without a pricing. */
    suspend operator fun invoke(pricing: DomainBookingPricing?): List<FeeMessage> =
        pricing?.let { getFeeMessages(it) } ?: emptyList()
}
