package app.cancellation

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.payment.TabViewModel
import booking.cancellation.CancellationReasonType
import booking.cancellation.DomainCancellationReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The custom reason, asked when "other" is chosen in a reason list: the passenger's own words are
 * submitted as an "other" reason, then the sheet closes as the list does (dismissHandler).
 */
abstract class CustomCancellationReasonViewModel(
    application: Application,
    private val dismissHandler: suspend () -> Unit,
) : TabViewModel(application) {

    val text = mutableStateOf("")

    abstract suspend fun submitReason(reason: DomainCancellationReason)

    fun submit() {
        viewModelScope.launch(Dispatchers.IO) {
            submitReason(DomainCancellationReason(CancellationReasonType.OTHER, text.value))
        }.invokeOnCompletion { requestDismiss() }
    }

    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            dismissHandler()
        }
    }
}
