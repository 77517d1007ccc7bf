/*
 * Drives the custom tip menu on top of SetTipViewModel. The base-class hooks for tip loading, tip
 * type changes and loading state all rebuild a two-row list of currency and percentage options in
 * tipOptions. The submit and reload hooks record analytics events in the background. Rows are
 * posted rather than set, so they can be refreshed from any thread.
 */
package app.tip.settip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.CustomTipSaveFailedEvent
import analytics.CustomTipSaveSelectedEvent
import analytics.CustomTipSaveSuccessEvent
import analytics.CustomTipViewedEvent
import app.amount.AmountStrategy
import app.tip.BookingTipUseCase
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.validation.AmountLimits
import app.currency.input.AmountInputFilter
import app.discount.DiscountType
import app.payment.getStringFromApplication
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetCustomTipMenuViewModel(
    application: Application,
    tipRepository: BookingTipUseCase,
    fixedAmountStrategy: AmountStrategy,
    percentageAmountStrategy: AmountStrategy,
    tipValidator: AmountInputFilter,
    percentageTipValidator: AmountInputFilter,
    amountLimits: AmountLimits,
    private val analytics: TrackAnalyticsEventUseCase,
    dismissAction: () -> Unit
) : SetTipViewModel(
    application,
    tipRepository,
    fixedAmountStrategy,
    percentageAmountStrategy,
    tipValidator,
    percentageTipValidator,
    amountLimits,
    dismissAction
) {
    /**
     * Holds the currency and percentage rows. A click on a row calls the inherited selectTipType
     * with that row's type.
     */
    var tipOptions = MutableLiveData<List<TipOptionModel>>()

    override fun getInitialTip() = getStringFromApplication(R.string.custom_tips_screen_save)

    override fun getTitle() = getStringFromApplication(R.string.custom_tips_screen_placeholder)

    /**
     * After a load, and again on a type change, the rows are posted with isLoading true.
     */
    override fun onTipLoaded() {
        updateTipTypeOptions(isLoading = true)
    }

    override fun onTipTypeChanged() {
        updateTipTypeOptions(isLoading = true)
    }

    /**
     * The rows get the inverse of the flag, so setLoading(true) posts rows with isLoading false.
     * The base class then handles the flag itself.
     */
    override fun setLoading(isLoading: Boolean) {
        updateTipTypeOptions(isLoading = !isLoading)
        super.setLoading(isLoading)
    }

    /**
     * Each submit hook tracks its event in a viewModelScope coroutine on Dispatchers.Default.
     * Tracking therefore does not block the caller, and it is cancelled when the view model is
     * cleared.
     */
    override fun onSubmitStart() {
        viewModelScope.launch(Dispatchers.Default) {
            CustomTipSaveSelectedEvent.also { analytics.track(it) }
        }
    }

    override fun onSubmitFailure() {
        viewModelScope.launch(Dispatchers.Default) {
            CustomTipSaveFailedEvent.also { analytics.track(it) }
        }
    }

    override fun onSubmitSuccess() {
        viewModelScope.launch(Dispatchers.Default) {
            CustomTipSaveSuccessEvent.also { analytics.track(it) }
        }
    }

    /**
     * Both rows are built from the current tipType, with subtitles from tipSuffixFor. For example,
     * with tipType PERCENTAGE and isLoading true, both rows carry isLoading true and only the
     * second is selected.
     */
    fun updateTipTypeOptions(isLoading: Boolean) {
        tipOptions.postValue(
            listOf(
                TipOptionModel(
                    title = getStringFromApplication(R.string.tip_type_currency_label),
                    subtitle = tipSuffixFor(DiscountType.CURRENCY),
                    isLoading = isLoading,
                    isSelected = tipType == DiscountType.CURRENCY,
                    onClick = { selectTipType(DiscountType.CURRENCY) }),
                TipOptionModel(
                    title = getStringFromApplication(R.string.tip_type_percentage_label),
                    subtitle = tipSuffixFor(DiscountType.PERCENTAGE),
                    isLoading = isLoading,
                    isSelected = tipType == DiscountType.PERCENTAGE,
                    onClick = { selectTipType(DiscountType.PERCENTAGE) }
                )
            )
        )
    }

    /**
     * Reload here only tracks the viewed event and does not call the base reload.
     */
    override fun reload() {
        viewModelScope.launch(Dispatchers.Default) {
            CustomTipViewedEvent.also { analytics.track(it) }
        }
    }
}
