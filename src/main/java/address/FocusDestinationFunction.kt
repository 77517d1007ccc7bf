package address

import analytics2.SetDestinationSelectedPickupDestination
import com.belronex.core.presentation.AddressFieldType
import app.payment.trackAnalyticsEventAsync

internal fun AddressViewModel.onFocusDestination(focused: Boolean, type: Any?) {
    // as? turns anything that is not an AddressFieldType into null instead of throwing.
    setFieldType(type as? AddressFieldType)
    trackAnalyticsEventAsync(analytics, SetDestinationSelectedPickupDestination)
    val current = destinationField.value
    // isFocused is always set true whatever focused says; other field state is kept.
    destinationField.value = current.copy(
        inputFieldModel = current.inputFieldModel.copy(isFocused = true)
    )
}
