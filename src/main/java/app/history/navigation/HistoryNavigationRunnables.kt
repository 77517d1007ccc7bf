package app.history.navigation

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.NavOptions
import app.booking.nav.BookingFavouriteActionsArgs
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R

/*
 * The runnables HistoryCoordinatorImpl posts that the tree lacks. Each does its step on the
 * history graph's controller (nothing without one), as the package's other runnables do.
 */

/** The edit screen's date sheet. */
class BookingConfirmationRunnable(private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(R.id.nav_graph_history_action_edit_prebooking_date)
    }
}

/** The fees sheet over a receipt, explaining the pricing's fees. */
class BookingPricingRunnable(
    private val pricing: DomainBookingPricing,
    private val host: HistoryCoordinatorImpl
) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(
            R.id.nav_graph_history_action_fees_tooltip,
            Bundle().apply { putParcelable("pricing", pricing) }
        )
    }
}

/** The edit screen's destination search. */
class RideHistoryRunnable(private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(R.id.nav_graph_history_action_search_edit_prebooking_destination_address)
    }
}

/** The edit screen's pickup search. */
class BookingPromptRunnable(private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(R.id.nav_graph_history_action_search_edit_prebooking_pickup_address)
    }
}

/** A saved place's actions sheet (edit, delete) over the search it was picked in. */
class FavouriteRunnable(
    private val favourite: DomainFavourite,
    private val host: HistoryCoordinatorImpl
) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(
            R.id.nav_graph_history_action_favourite_actions,
            BookingFavouriteActionsArgs(favourite).arguments
        )
    }
}

/** Back to the history's tabs, the graph's root. */
class PopToRootRunnable(private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.popBackStack(R.id.nav_graph_history_list, false)
    }
}

/** The history's tabs anew, with nothing under them. */
class ResetNavigationRunnable(private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.navigate(
            R.id.nav_graph_history_list, null,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph_history_list, true).build()
        )
    }
}

/** The message as a short toast over the current activity. */
class ShowMessageRunnable(private val message: String, private val host: HistoryCoordinatorImpl) : Runnable {
    override fun run() {
        host.getNavigationController()?.let { Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show() }
    }
}

/*
 * Dismissals and backs: the screen on top goes, as the history cases of the package's merged
 * runnables (AddCardRunnable, PaymentMethodsRunnable, PopBackRunnable...) do.
 */
typealias CardsRunnable = NavigateUpRunnable
typealias EnableButtonRunnable = NavigateUpRunnable
typealias RatingRunnable = NavigateUpRunnable
typealias RebookRunnable = NavigateUpRunnable
typealias BackFromEditPrebookingRunnable = NavigateUpRunnable

/*
 * Posted by members nothing calls yet; what they showed is not known, so they go back like the
 * package's other history runnables (to review when a caller appears).
 */
typealias BookingUpdateErrorRunnable = NavigateUpRunnable
typealias BookingSummaryRunnable = NavigateUpRunnable
typealias DriverProfileRunnable = NavigateUpRunnable
typealias SupportRunnable = NavigateUpRunnable
typealias OpenMenuRunnable = NavigateUpRunnable
typealias NotificationsRunnable = NavigateUpRunnable
typealias ShowGuideRunnable = NavigateUpRunnable
