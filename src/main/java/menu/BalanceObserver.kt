package menu

import androidx.lifecycle.Observer
import app.toolbar.BadgeModel

/**
 * Puts a new menu badge on the menu chip that is already showing (type 0 is the only case the
 * view model registers).
 */
class BalanceObserver(private val viewModel: MenuViewModel, private val type: Int) : Observer<BadgeModel?> {
    override fun onChanged(value: BadgeModel?) {
        val chip = viewModel.contentLiveData.value ?: return
        viewModel.contentLiveData.postValue(chip.copy(badge = value ?: BadgeModel()))
    }
}
