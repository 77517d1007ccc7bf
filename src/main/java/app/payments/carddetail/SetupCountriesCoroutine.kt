/*
 * Fills the country list from the resource provider and preselects the first entry's display name.
 * A result that is not a success leaves the list and the selection unchanged.
 */
package app.payments.carddetail

import app.result2.Result

suspend fun setupCountries(viewModel: CardDetailsViewModel) {
    val result = viewModel.resourceProvider.execute()
    if (result is Result.SuccessResult) {
        viewModel.countries.clear()
        viewModel.countries.addAll(result.data)
        viewModel.selectedCountry = viewModel.countries.get(0).displayCountry
    } else {
        result is Result.ErrorResult
    }
}
