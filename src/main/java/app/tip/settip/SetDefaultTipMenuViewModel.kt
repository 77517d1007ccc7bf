/*
 * Drives the default tip menu on top of TipMenuViewModel. updateTips turns the inherited tips into
 * selectable rows, plus one trailing row for the default or other entry. toolbarState holds the
 * toolbar and footerState holds the save button. selectedTip is the unsaved pick, and the footer's
 * save action posts a loading state and calls saveDefaultTip. onTipUpdated and onTipUpdateError
 * then refresh rows and footer and track the outcome. toolbarState is only filled by initScreen,
 * and all state is posted, so updates may come from any thread.
 */
package app.tip.settip

import amount.AmountPayload
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.DefaultTipViewedEvent
import analytics.UpdateDefaultTipFailedEvent
import analytics.UpdateDefaultTipSucceededEvent
import app.amount.AmountStrategy
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.tip.BookingTipUseCase
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.cell.CellActionModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.tips.TipMenuViewModel
import app.ui.attrs.format
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tip.usecase.FetchTipValuesUseCase

class SetDefaultTipMenuViewModel(
    application: Application,
    tipRepository: BookingTipUseCase,
    fetchTipValuesUseCase: FetchTipValuesUseCase,
    decimalAmountFormatter: DecimalAmountFormatter,
    integerAmountFormatter: IntegerAmountFormatter,
    fixedAmountStrategy: AmountStrategy,
    percentageAmountStrategy: AmountStrategy,
    internal val analytics: TrackAnalyticsEventUseCase,
    private val onReset: () -> Unit,
    private val onDismiss: () -> Unit,
) : TipMenuViewModel(
    application,
    tipRepository,
    fetchTipValuesUseCase,
    decimalAmountFormatter,
    integerAmountFormatter,
    fixedAmountStrategy,
    percentageAmountStrategy
) {
    var toolbarState = MutableLiveData<ToolbarModel>()
    val footerState: MutableLiveData<PrimaryButtonModel> = MutableLiveData()
    /**
     * Null means nothing has been picked yet. In that case defaultTip stands in for the current
     * choice, both in updateTips and in the footer's enabled check.
     */
    internal var selectedTip: AmountPayload? = null

    init {
        // The save button starts disabled and not loading. updateTips enables it once a pick
        // differs from defaultTip.
        footerState.value = PrimaryButtonModel(
            title = getStringFromApplication(R.string.default_tips_screen_save),
            isLoading = false,
            isEnabled = false,
            onClick = {
                selectedTip?.amount?.amountAsType?.toDouble()?.let {
                    // Reached only when selectedTip has an amount convertible to Double. Otherwise
                    // the click does nothing.
                    tipOptions.postValue(tipOptions.value?.map { option ->
                        option.copy(
                            isLoading = false
                        )
                    })
                    // The footer shows loading while the save runs. onTipUpdated and updateTips
                    // set it back to false.
                    footerState.postValue(footerState.value?.copy(isLoading = true))
                    saveDefaultTip(selectedTip)
                }
            },
        )
    }

    override fun onBackPressed() {
        onDismiss()
    }

    override fun updateTips(isLoading: Boolean) {
        val tips = tips
        // A pending pick wins over the saved default when marking the selected row.
        val currentTip = selectedTip ?: defaultTip
        // Each tip becomes a viewType 1 row, selected when it equals currentTip. Its click runs
        // TipSelectAction with this view model and the tip.
        val options = tips
            .mapIndexed { idx, tip ->
                TipOptionModel(
                    title = tipLabel(tip),
                    isLoading = isLoading,
                    isEnabled = false,
                    isSelected = tip == currentTip,
                    onClick = TipSelectAction(this, tip),
                    viewType = 1,
                )
            }.let { list ->

                // With no tip picked, the default tip decides which option is selected.

                val selectedOption = tips.firstOrNull { it == currentTip }
                // The extra row is added only when there are tips. An empty tips list yields an
                // empty option list.
                if (list.isNotEmpty()) {
                    list + TipOptionModel(
                        title = if (selectedOption == null) {
                            getStringFormatted(
                                R.string.elnoVia_screen_button_tips,
                                tipLabel(defaultTip)
                            )
                        } else getStringFromApplication(R.string.elnoVia_screen_tips_other_entry),
                        isLoading = true,
                        isSelected = selectedOption == null,
                        onClick = { selectedTip = null; onReset() },
                        viewType = 2,
                    )
                } else {
                    listOf()
                }
            }

        tipOptions.postValue(options)

        // Save is enabled only when the pending pick differs from the default. With no pick,
        // defaultTip is compared with itself and the result stays false.
        footerState.postValue(
            footerState.value?.copy(
                isLoading = false,
                isEnabled = (selectedTip ?: defaultTip) != defaultTip
            )
        )
    }

    /**
     * Resetting only switches the screen mode to 0 and leaves selectedTip as it is.
     */
    override fun resetToDefault() {
        setScreenMode(0)
    }

    /**
     * On a failed save, the rows are rebuilt through updateTips, which also clears the footer's
     * loading state, and then the failure event is tracked.
     */
    override fun onTipUpdateError() {
        updateTips(isLoading = true)
        viewModelScope.launch(Dispatchers.Default) {
            UpdateDefaultTipFailedEvent.also { analytics.track(it) }
        }
    }

    override fun onTipUpdated() {
        viewModelScope.launch(Dispatchers.Default) {
            UpdateDefaultTipSucceededEvent.also { analytics.track(it) }
        }
        // After a successful save, the existing rows are re-posted with isLoading true and the
        // save button is turned off. selectedTip keeps its value.
        tipOptions.postValue(tipOptions.value?.map { option -> option.copy(isLoading = true) })
        footerState.postValue(footerState.value?.copy(isLoading = false, isEnabled = false))
    }

    fun initScreen() {
        // The toolbar's back icon calls onDismiss, the same as onBackPressed. Screen mode 2 is set
        // after the toolbar is posted.
        toolbarState.postValue(
            ToolbarModel(
                title = getStringFromApplication(R.string.tips_screen_title).format(),
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = { onDismiss() })
            )
        )
        setScreenMode(2)
    }

    override fun refresh() {
        // The base refresh runs first, then the viewed event is tracked in the background.
        super.refresh()
        viewModelScope.launch(Dispatchers.Default) {
            DefaultTipViewedEvent.also { analytics.track(it) }
        }
    }
}
