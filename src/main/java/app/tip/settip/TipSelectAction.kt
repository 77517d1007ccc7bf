/*
 * Click callback for a default tip option: it logs an analytics event in the background, stores
 * the tip as selected and refreshes the tip list.
 */
package app.tip.settip

import androidx.lifecycle.viewModelScope
import analytics.DefaultTipSelectedEvent
import amount.AmountPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TipSelectAction(
    private val viewModel: SetDefaultTipMenuViewModel,
    private val tip: AmountPayload
) : Function0<Unit> {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.analytics.track(DefaultTipSelectedEvent)
        }
        viewModel.selectedTip = tip
        // The footer is enabled only while the selection differs from the current default tip.
        viewModel.footerState.postValue(
            viewModel.footerState.value?.copy(
                isEnabled = viewModel.selectedTip != viewModel.defaultTip
            )
        )
        viewModel.updateTips(true)
    }
}
