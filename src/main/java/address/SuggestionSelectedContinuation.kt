/*
 * Looks up a chosen autocomplete suggestion by its id through the location source. It stores the
 * result on the draft booking or as a via address, then completes the selection. A failed lookup
 * instead posts a generic error dialog event.
 */
package address

import address.autocomplete.AddressAutoCompleteItem
import com.belronex.core.presentation.AddressFieldType
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.result2.Result

internal suspend fun AddressViewModel.onSuggestionSelected(suggestion: AddressAutoCompleteItem) {
    when (val fetchResult = locationSource.googleAddressLookup(suggestion.id)) {
        is Result.SuccessResult -> {
            // The looked-up address goes to the slot of the field being edited.
            if (fieldType == AddressFieldType.PICKUP) {
                draftBooking.pickupAddress = fetchResult.data
            } else if (fieldType == AddressFieldType.DESTINATION) {
                draftBooking.destinationAddress = fetchResult.data
            } else {
                // Any other field type, including null, is treated as a via stop.
                setViaAddress(fetchResult.data)
            }
            completeSelectionInternal()
        }
        is Result.ErrorResult -> resultEvent.postValue(LiveEvent(data = GenericErrorDialogEvent()))
    }
}
