/*
 * When fetching favourites fails, returns to tab 0 and shows the fetch error.
 */
package app.settings

internal class FetchFavouritesErrorHandler(private val viewModel: UserSettingsViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.selectTab(0)
        viewModel.showFetchError()
    }
}
