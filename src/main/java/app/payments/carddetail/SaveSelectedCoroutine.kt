/*
 * Saves the current card through the payment repository once it passes validation, disabling every
 * form field and showing loading on the save button while the request runs. On success the first
 * tab is selected and the returned card is chosen. On error the form is marked submitted, field
 * errors are cleared and a generic error dialog event is posted.
 */
package app.payments.carddetail

import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.result2.Result

suspend fun saveSelected(viewModel: CardDetailsViewModel) {
    // With no current card, or when validation fails, nothing is disabled or sent.
    val card = viewModel.getCurrentCard() ?: return

    if (!viewModel.validateCard(card)) {
        return
    }

    viewModel.saveButtonState.postValue(viewModel.saveButtonState.value?.copy(isLoading = true))
    viewModel.numberFieldState.value = viewModel.numberFieldState.value.copy(isEnabled = false)
    viewModel.expiryFieldState.value = viewModel.expiryFieldState.value.copy(isEnabled = false)
    viewModel.cvcFieldState.value = viewModel.cvcFieldState.value.copy(isEnabled = false)
    viewModel.nameFieldState.value = viewModel.nameFieldState.value?.copy(isEnabled = false)
    viewModel.postalFieldState.value = viewModel.postalFieldState.value?.copy(isEnabled = false)
    viewModel.countryFieldState.value = viewModel.countryFieldState.value?.copy(isEnabled = false)

    val result = viewModel.paymentRepository.saveCreditCard(card)

    if (result is Result.SuccessResult) {
        viewModel.selectTab(0)
        viewModel.onCardSelected(result.data)
    } else if (result is Result.ErrorResult) {
        viewModel.onFormSubmitted()
        viewModel.clearFieldErrors()
        viewModel.mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
    }
}
