/*
 * Opens support screens and dials the support number. Two flows go through their own holders'
 * navigators and log a FlowUnavailableException instead of throwing it. The rest go straight
 * through the injected FlowNavigator, so any exception reaches the caller.
 */
package support.nav

import android.content.Context
import android.os.Bundle
import app.data.DataHolder
import app.navigation3.FlowNavigator
import app.navigation3.UrlLauncher
import app.net.resource.FlowRoutes
import com.vip.taxi.R
import flow.FlowUnavailableException
import launcher.FlowLauncher
import app.logging.Logger
import app.logging.logTag

class SupportNavigator(
    private val context: Context,
    private val navigator: FlowNavigator,
    private val dialer: UrlLauncher,
    private val flowRouter: DataHolder,     // для flowQ
    private val flowLauncher: FlowLauncher      // для flowR
) : SupportNavigation {
    /**
     * Navigates with an empty Bundle; if the flow is unavailable, the error is logged under the
     * launcher's tag and the call returns normally.
     */
    override fun openFlowWithBundle() {
        try {
            flowLauncher.navigator.navigate(FlowRoutes.flowR, Bundle())
        } catch (e: FlowUnavailableException) {
            Logger.error(logTag(flowLauncher), "Flow unavailable", e)
        }
    }

    override fun openFlowQ() {
        try {
            flowRouter.navigator.navigate(FlowRoutes.flowQ)
        } catch (e: FlowUnavailableException) {
            Logger.error(logTag(flowRouter), "Flow unavailable", e)
        }
    }

    override fun openFlowE() {
        navigator.navigate(FlowRoutes.flowE)
    }

    override fun openFlowF() {
        navigator.navigate(FlowRoutes.flowF)
    }

    override fun openFlowS() {
        navigator.navigate(FlowRoutes.flowS)
    }

    override fun openFlowN() {
        navigator.navigate(FlowRoutes.flowN)
    }

    override fun openFlowM() {
        navigator.navigate(FlowRoutes.flowM)
    }

    override fun openFlowI() {
        navigator.navigate(FlowRoutes.flowI)
    }

    override fun callSupport() {
        // The resource string is handed to openUrl as is, with no scheme added here.
        val number = context.getString(R.string.support_phone_number)
        dialer.openUrl(number)
    }
}
