/*
 * Starts an offer fetch for the delivery form and routes the result into view-model state.
 * FetchOfferSuspend launches a FetchOfferCollector on the IO dispatcher. The collector calls
 * bookingRepository.fetchOffer once and turns the result into either a posted event or a form
 * load. Events go through postValue because the collector runs off the main thread.
 */
package app.delivery2

import androidx.lifecycle.viewModelScope
import analytics2.CoverageNativeErrorViewedEvent
import app.di.DeliveryUnavailableEvent
import app.di.NoCoverageNativeError
import app.net.resource.LiveEvent
import app.payment.trackAnalyticsEventAsync
import selection.Result
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FetchOfferSuspend(private val viewModel: DeliveryOrderViewModel2) {

    /**
     * Tab 2 is selected before the fetch launches. The fetch runs in viewModelScope with Dispatchers.IO,
     * and the returned Job is cancelled when that scope is cleared.
     */
    suspend operator fun invoke(pickupAddress: DomainAddress, deliveryAddress: DomainAddress) : Job = with(
        viewModel) {
        selectTab(2)
        // The Job is returned right away, without waiting for the fetch. The form stays on tab 2
        // until the collector switches it.
        viewModelScope.launch(Dispatchers.IO) { FetchOfferCollector(viewModel)() }
    }

    class FetchOfferCollector(private val viewModel: DeliveryOrderViewModel2) {

        suspend operator fun invoke() {
            viewModel.bookingRepository.fetchOffer().let { result ->
                when (result) {
                    is Result.Loading -> viewModel.eventLiveData.postValue(LiveEvent(NoCoverageNativeError({
                        trackAnalyticsEventAsync(viewModel,
                            viewModel.navigator,
                            CoverageNativeErrorViewedEvent)
                    })))
                    is Result.Error -> viewModel.eventLiveData.postValue(LiveEvent(DeliveryUnavailableEvent(
                        viewModel::onErrorDismissed, viewModel::onErrorDismissed)))
                    is Result.Success -> {
                        // Only the success branch leaves tab 2, and the form is loaded before tab
                        // 0 is selected. The other branches post an event and keep the current
                        // tab.
                        with(viewModel) { loadForm(true) }
                        viewModel.selectTab(0)
                    }
                }
            }
        }

    }

}
