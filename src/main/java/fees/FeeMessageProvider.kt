package fees

import com.belronex.core.domain.model.booking.DomainBookingPricing

interface FeeMessageProvider {
    /**
     * Builds explanatory messages for the fee kinds present in pricing.
     */
    suspend fun getFeeMessages(pricing: DomainBookingPricing): List<FeeMessage>
}
