/*
 * Implements PrimaryFlowLauncher by passing the favourite params, as a Bundle, to the
 * FlowNavigator with a Flow that names the add-favourite activity.
 */
package app.navigation5

import app.flow.FlowUnavailableException
import app.logging.Logger
import app.logging.logTag
import app.navigation3.Flow
import app.navigation3.FlowNavigator
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Opens the add-favourite flow with the params as extras; an unavailable flow is only logged.
 */
class AddFavouriteFlowLauncher(
    private val navigator: FlowNavigator,
) : PrimaryFlowLauncher {
    override fun launch(params: DomainNavigationParams.CreateFavouriteParams) {
        try {
            // toBundle turns the params into the activity's extras.
            navigator.navigate(ADD_FAVOURITE_FLOW, params.toBundle())
        } catch (e: FlowUnavailableException) {
            // Only FlowUnavailableException is caught here; any other exception reaches the
            // caller.
            Logger.error(logTag(), "Flow unavailable", e)
        }
    }

    private companion object {
        /**
         * The activity is named by a class-name string, so the compiler does not catch a rename.
         */
        val ADD_FAVOURITE_FLOW = Flow("com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity")
    }
}
