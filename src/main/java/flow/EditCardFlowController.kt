/*
 * Drives the edit-card flow through the activity's edit-card nav host, which is looked up again on
 * each call. It moves to the info screen only for a voucher event arriving while payment_detail is
 * shown. Finishing closes the activity.
 */
package flow

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.vip.taxi.R
import com.belronex.core.domain.model.DomainNavigationParams
import app.activity.ActivityProvider

class EditCardFlowController(private val activityProvider: ActivityProvider) :
    EditCardFlowCallbacks {

    override suspend fun handleEvent(params: DomainNavigationParams?) {
        activityProvider.getActivity()?.runOnUiThread {
            val currentDestination = getNavController()?.currentDestination?.id
            // Both checks are needed: the action is used from payment_detail, and only ShowVoucher
            // params are bundled, so every other event is dropped.
            if (currentDestination == R.id.payment_detail && params is DomainNavigationParams.ShowVoucher) {
                getNavController()?.navigate(
                    R.id.action_nav_paymentDetails_to_info,
                    params.toBundle()
                )
            }
        }
    }

    fun getNavController(): NavController? {
        val activity = activityProvider.getActivity()
        val navHostFragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.activity_edit_card_flow_nav_host) as? NavHostFragment
        return navHostFragment?.navController
    }

    override fun finishFlow() {
        activityProvider.getActivity()?.finish()
    }

}
