/*
 * Ignores the throwable it receives and, on the IO dispatcher in the view model's scope, checks
 * the postal code against the locale of the chosen country. A valid result sets the postal field's
 * title and hint to the postal label, and any other result clears the field's value.
 */
package app.payments.carddetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CoroutineErrorHandler(private val viewModel: CardDetailsViewModel) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // With no locale for the country, the coroutine ends and the postal field is left as
            // it is.
            val locale = viewModel.findLocaleByCountry() ?: return@launch

            val resultState = viewModel.postalCodeResolver.execute(locale)

            if (resultState.isValid) {
                viewModel.postalFieldState.value = viewModel.postalFieldState.value?.copy(
                    title = viewModel.getPostalCodeLabel(),
                    hint = viewModel.getPostalCodeLabel()
                )
            } else {
                viewModel.postalFieldState.value =
                    viewModel.postalFieldState.value?.copy(value = null)
            }
        }
    }
}
