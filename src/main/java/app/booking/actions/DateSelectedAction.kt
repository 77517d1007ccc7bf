/*
 * Wraps a DeliveryOrderViewModel2 receiver as a no-argument callback that closes the date picker
 * and starts date-selection work in the background.
 */
package app.booking.actions

import androidx.lifecycle.viewModelScope
import app.delivery2.DeliveryOrderViewModel2
import app.delivery2.OnDateSelectedSuspend
import kotlin.jvm.functions.Function0
import reflection.FunctionReference
import kotlinx.coroutines.launch

class DateSelectedAction(receiver: Any?) :
    FunctionReference(0, receiver, DeliveryOrderViewModel2::class.java, "onDateSelected", "onDateSelected()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModel2
        viewModel.hideDatePicker()
        // The picker is hidden synchronously first. The follow-up runs on the IO dispatcher inside
        // viewModelScope, so invoke returns before that work ends, and clearing the view model
        // cancels it.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { OnDateSelectedSuspend(viewModel)() }
    }
}
