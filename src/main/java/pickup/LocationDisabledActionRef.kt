/*
 * No-argument callback that launches LocationDisabledActionCoroutine on the IO dispatcher in
 * viewModelScope, so the caller returns at once.
 */
package pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationDisabledActionRef(private val viewModel: PickupViewModel2) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LocationDisabledActionCoroutine(viewModel)
        }
    }
}
