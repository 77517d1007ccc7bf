/*
 * Turns a launch request into a navigator call. A true flag picks BOOK_NOW and false picks
 * BOOK_LATER, and any navigation params travel in a Bundle under EXTRA_NAVIGATION_PARAMS.
 */
package app.navigation4

import android.os.Bundle
import app.navigation3.Flow as ActivityFlow
import app.navigation3.FlowNavigator
import app.net.resource.BookingFlow
import app.flow.FlowUnavailableException
import app.logging.Logger
import com.belronex.core.domain.model.DomainNavigationParams
import app.logging.logTag

class FlowLauncher(
    private val navigator: FlowNavigator,
) : MainFlowLauncher {

    override fun launchFlow(doesContainPlaceOrders: Boolean, params: DomainNavigationParams?) {
        launchBooking(doesContainPlaceOrders, params)
    }

    fun launchBooking(
        isNow: Boolean = false,
        params: DomainNavigationParams? = null,
    ) = when {
        isNow -> launchFlow(BookingFlow.BOOK_NOW, params)
        // These two branches cover every Boolean, so the else branch is never reached.
        !isNow -> launchFlow(BookingFlow.BOOK_LATER, params)
        else -> Unit
    }

    /**
     * The extra is left out when params is null; a FlowUnavailableException from the navigator is
     * logged and swallowed, so the caller sees no failure.
     */
    fun launchFlow(flow: ActivityFlow, params: DomainNavigationParams?) {
        try {
            val extras = Bundle().apply {
                if (params != null) putParcelable(EXTRA_NAVIGATION_PARAMS, params)
            }
            navigator.navigate(flow, extras)
        } catch (t: FlowUnavailableException) {
            Logger.error(logTag(), "Flow unavailable", t)
        }
    }

    companion object {
        const val EXTRA_NAVIGATION_PARAMS = "EXTRA_NAVIGATION_PARAMS"
    }
}
