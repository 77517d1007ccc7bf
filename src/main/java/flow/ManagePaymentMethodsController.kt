/*
 * Drives the payment-methods flow through the activity's manage-payment-methods nav host, which is
 * fetched again from the activity provider on each use. handleEvent resets the back stack to the
 * flow's start destination, then opens the add-card or edit-card form depending on the params.
 * Every navigation is posted to the UI thread and does nothing when no activity or nav host is
 * found. Several show methods use a dedicated action when a particular screen is current, and
 * plain destination navigation otherwise.
 */
package flow

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import com.belronex.core.domain.model.DomainNavigationParams
import app.activity.ActivityProvider

class ManagePaymentMethodsController(private val activityProvider: ActivityProvider) :
    ManagePaymentMethodsCallbacks {

    /**
     * Without a graph nothing happens, not even the reset; params other than AddCard and EditCard
     * get only the reset.
     */
    override suspend fun handleEvent(params: DomainNavigationParams?) {
        val navController = getNavController()
        val navGraph = navController?.graph
        if (navGraph != null) {
            // The start node is looked up by the nested graph's id; if it is missing, the reset is
            // skipped but the params are still dispatched. The reset and the show call both go
            // through runOnUiThread, so they run in that order.
            val startDestination = navGraph.findNode(R.navigation.nav_graph_manage_payment_methods)
            // Reset the flow to its start destination before dispatching the event
            activityProvider.getActivity()?.runOnUiThread {
                if (startDestination != null) {
                    // Popping up to and including the start destination, then navigating to it,
                    // leaves one fresh copy of it on the stack.
                    getNavController()?.popBackStack(
                        startDestination.id, true
                    )
                    getNavController()?.navigate(startDestination.id)
                }
            }
            if (params is DomainNavigationParams.AddCard) {
                showAddCard()
            } else if (params is DomainNavigationParams.EditCard) {
                showParams(params)
            }
        }
    }

    fun getNavController(): NavController? {
        val activity = activityProvider.getActivity()
        val navHostFragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host) as? NavHostFragment
        return navHostFragment?.navController
    }

    override fun showPaymentMethods() {
        activityProvider.getActivity()?.runOnUiThread { getNavController()?.navigate(R.id.payment_methods) }
    }

    override fun showAddCard() {
        activityProvider.getActivity()?.runOnUiThread {
            // From empty_payment_state the dedicated action is used; elsewhere nav_edit is opened
            // directly. Both paths pass AddCard("payments") as the bundle.
            if (getNavController()?.currentDestination?.id == R.id.empty_payment_state) {
                getNavController()?.navigate(
                    R.id.action_nav_empty_payment_state_to_nav_edit,
                    DomainNavigationParams.AddCard("payments").toBundle()
                )
            } else {
                getNavController()?.navigate(R.id.nav_edit, DomainNavigationParams.AddCard("payments").toBundle())
            }
        }
    }

    override fun showParams(params: DomainNavigationParams.EditCard) {
        activityProvider.getActivity()?.runOnUiThread {
            // This is the same choice as in showAddCard, but the bundle carries the caller's
            // EditCard params.
            if (getNavController()?.currentDestination?.id == R.id.empty_payment_state) {
                getNavController()?.navigate(R.id.action_nav_empty_payment_state_to_nav_edit, params.toBundle())
            } else {
                getNavController()?.navigate(R.id.nav_edit, params.toBundle())
            }
        }
    }

    override fun showCardDetails(params: DomainCard) {
        activityProvider.getActivity()?.runOnUiThread {
            // The card is passed only by its id, wrapped as ShowCardDetails(EditCard(id)); from
            // private_information a dedicated action is used.
            if (getNavController()?.currentDestination?.id == R.id.private_information) {
                getNavController()?.navigate(
                    R.id.action_nav_show_privacy_policy_to_nav_payment_details, DomainNavigationParams.ShowCardDetails(DomainNavigationParams.EditCard(params.id)).toBundle()
                )
            } else {
                getNavController()?.navigate(R.id.nav_payment_details, DomainNavigationParams.ShowCardDetails(DomainNavigationParams.EditCard(params.id)).toBundle())
            }
        }
    }

    override fun showEmptyState() {
        activityProvider.getActivity()?.runOnUiThread { getNavController()?.navigate(R.id.empty_payment_state) }
    }

    override fun finishFlow() {
        // Finishing navigates to back_to_booking_details instead of closing the activity.
        activityProvider.getActivity()?.runOnUiThread { getNavController()?.navigate(R.id.back_to_booking_details) }
    }

    override fun showCardEdit() {
        activityProvider.getActivity()?.runOnUiThread { getNavController()?.navigate(R.id.card_details) }
    }

    // The card-actions sheet (edit, delete) over the list; its edit opens the edit-card form.
    override fun goToCreditCardActions(card: DomainCard) {
        activityProvider.getActivity()?.runOnUiThread {
            // The card is put in the bundle as a Parcelable under the key "card".
            getNavController()?.navigate(R.id.credit_card_actions, Bundle().apply { putParcelable("card", card) })
        }
    }

    override fun onCreditCardActionsDismissed() {
        activityProvider.getActivity()?.runOnUiThread {
            // A sheet cancelled by back or an outside tap is already off the stack.
            if (getNavController()?.currentDestination?.id == R.id.credit_card_actions) getNavController()?.popBackStack()
        }
    }

    override fun goToEditCard(params: DomainNavigationParams.EditCard) {
        // Unlike showParams, this opens card_details, not nav_edit.
        activityProvider.getActivity()?.runOnUiThread { getNavController()?.navigate(R.id.card_details, params.toBundle()) }
    }
}
