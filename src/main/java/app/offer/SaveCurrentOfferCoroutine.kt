/*
 * Runs cancelUseCase on currentOffer and acts on the returned status.
 */
package app.offer

import app.result2.Status

internal suspend fun OfferViewModelImpl.saveCurrentOfferCoroutine() {
    // While loading it records the fleet id, null if currentOffer is null; an error status posts a
    // generic error dialog.
    when (val status = cancelUseCase.execute(currentOffer)) {
        is Status.Loading -> selectedFleetId = currentOffer?.fleetId
        is Status.ErrorStatus -> {
            dialogEvents.postValue(app.net.resource.LiveEvent(app.di.GenericErrorDialogEvent()))
        }
    }
}
