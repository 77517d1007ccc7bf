package app.tips

import amount.AmountPayload
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.amount.AmountStrategy
import app.discount.DiscountType
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Result
import app.result2.Status
import app.tip.BookingTipUseCase
import app.tip.settip.TipOptionModel
import com.vip.taxi.R
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tip.usecase.FetchTipValuesUseCase

/**
 * A menu of preset tips around the passenger's current tip: loads the tip and the presets of its
 * type, labels them, and saves a picked one through the strategy of its type. Screen modes are the
 * tabs: 0 the menu, 1 the error, 2 loading.
 */
abstract class TipMenuViewModel(
    application: Application,
    private val tipRepository: BookingTipUseCase,
    private val fetchTipValuesUseCase: FetchTipValuesUseCase,
    private val decimalAmountFormatter: DecimalAmountFormatter,
    private val integerAmountFormatter: IntegerAmountFormatter,
    private val fixedAmountStrategy: AmountStrategy,
    private val percentageAmountStrategy: AmountStrategy,
) : TabViewModel(application) {

    val tipOptions = MutableLiveData<List<TipOptionModel>>()

    /** The presets, in the order they are offered. */
    var tips: List<AmountPayload> = emptyList()
        private set

    /** The current tip; null until it is loaded. */
    var defaultTip: AmountPayload? = null
        private set

    abstract fun onBackPressed()

    abstract fun updateTips(isLoading: Boolean)

    abstract fun resetToDefault()

    abstract fun onTipUpdateError()

    abstract fun onTipUpdated()

    fun setScreenMode(mode: Int) = selectTab(mode)

    override fun requestDismiss() = onBackPressed()

    /** Loads the current tip and its type's presets; the menu shows once both are in. */
    override fun refresh() {
        setScreenMode(2)
        viewModelScope.launch(Dispatchers.IO) {
            val tip = tipRepository.fetchTip(forceRefresh = true)
            val presets = fetchTipValuesUseCase.fetchTips()
            if (tip is Result.SuccessResult && presets is Result.SuccessResult) {
                defaultTip = tip.data
                tips = presets.data
                updateTips(isLoading = true)
                resetToDefault()
            } else {
                setScreenMode(1)
            }
        }
    }

    /** Saves the tip as the passenger's tip; a tip without an amount is not sent. */
    fun saveDefaultTip(tip: AmountPayload?) {
        val amount = tip?.amount?.amountAsType ?: return
        val strategy = if (tip.amount.type == DiscountType.PERCENTAGE) percentageAmountStrategy else fixedAmountStrategy
        viewModelScope.launch(Dispatchers.IO) {
            when (strategy.execute(amount)) {
                is Status.Loading -> {
                    defaultTip = tip
                    onTipUpdated()
                }
                is Status.ErrorStatus -> onTipUpdateError()
            }
        }
    }

    /** "10 %" or "€2.00": the amount with its type's sign; nothing for a missing tip. */
    fun tipLabel(tip: AmountPayload?): String {
        val amount = tip?.amount ?: return ""
        return when (amount.type) {
            DiscountType.PERCENTAGE -> integerAmountFormatter.format(amount.amountAsType?.toInt()) +
                getStringFromApplication(R.string.generic_percentage)
            else -> Currency.getInstance(getStringFromApplication(R.string.currency_iso_code)).symbol +
                decimalAmountFormatter.format(amount.amountAsType)
        }
    }
}
