/*
 * Reloads favourites, but only on SuccessResult: the custom list is cleared before the new customs
 * are added, so repeated fetches don't duplicate entries. Any other result leaves all previous
 * values in place.
 */
package app.settings

import app.result2.Result

internal class FetchFavouritesCoroutine(private val viewModel: UserSettingsViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val result = viewModel.favouritesUseCase.fetchRecentBookings()
        if (result is Result.SuccessResult) {
            viewModel.favourites.clear()
            viewModel.homeFavourite = result.data.home
            viewModel.workFavourite = result.data.work
            viewModel.favourites.addAll(result.data.customs)
        }
    }
}
