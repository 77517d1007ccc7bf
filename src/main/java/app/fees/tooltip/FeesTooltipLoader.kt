/*
 * Suspending block that gets the pricing's fee messages from the view model's provider and appends
 * them to its fee list.
 */
package app.fees.tooltip

import com.belronex.core.domain.model.booking.DomainBookingPricing
import kotlinx.coroutines.CoroutineScope

class FeesTooltipLoader(
    private val viewModel: FeesTooltipViewModel,
    private val pricing: DomainBookingPricing?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fees += viewModel.feesUseCase(pricing)
    }
}
