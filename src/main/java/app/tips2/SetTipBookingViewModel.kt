/*
 * Adapts the shared tip-setting screen for use during a ride by supplying its title and button
 * text and by recording analytics at two points: when the screen loads or reloads, and when a tip
 * submission starts. Submission success and failure need no extra handling here.
 */
package app.tips2

import android.app.Application
import app.analytics3.RideTipSavedEvent
import app.analytics3.RideTipViewedEvent
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.AmountLimits
import app.currency.input.AmountInputFilter
import app.tip.settip.SetTipViewModel
import app.payment.getStringFromApplication
import app.tip.BookingTipUseCase
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.amount.AmountStrategy

class SetTipBookingViewModel(
    application: Application,
    tipRepository: BookingTipUseCase,
    fixedAmountStrategy: AmountStrategy,
    percentageAmountStrategy: AmountStrategy,
    amountFilters: AmountInputFilter,
    percentageFilters: AmountInputFilter,
    amountLimits: AmountLimits,
    private val tipUseCase: TrackAnalyticsEventUseCase,
    dismissAction: () -> Unit
) : SetTipViewModel(
    application,
    tipRepository,
    fixedAmountStrategy,
    percentageAmountStrategy,
    amountFilters,
    percentageFilters,
    amountLimits,
    dismissAction
) {
    /**
     * The returned text is the generic save string resource.
     */
    override fun getInitialTip(): String =
        getStringFromApplication(R.string.generic_save)

    override fun getTitle(): String =
        getStringFromApplication(R.string.tips_in_ride_screen_title)

    override fun onSubmitSuccess() {
        // do nothing
    }

    override fun onSubmitStart() {
        // The event is tracked on the IO dispatcher within viewModelScope, so it runs off the main
        // thread and is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            tipUseCase.track(RideTipSavedEvent)
        }
    }

    override fun onSubmitFailure() {
        // do nothing
    }

    override fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            tipUseCase.track(RideTipViewedEvent)
        }
    }
}
