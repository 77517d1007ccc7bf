/*
 * Records the field type, or null if it is not an AddressFieldType, logs a pickup-selected
 * analytics event, then marks the pickup input as focused.
 */
package address

import analytics2.SetPickupSelectedPickupDestination
import com.belronex.core.presentation.AddressFieldType
import app.payment.trackAnalyticsEventAsync

internal fun AddressViewModel.onFocusPickup(focused: Boolean, type: Any?) {
    setFieldType(type as? AddressFieldType)
    trackAnalyticsEventAsync(analytics, SetPickupSelectedPickupDestination)
    val current = pickupField.value
    // isFocused is always set true whatever focused says.
    pickupField.value = current.copy(
        inputFieldModel = current.inputFieldModel.copy(isFocused = true)
    )
}
