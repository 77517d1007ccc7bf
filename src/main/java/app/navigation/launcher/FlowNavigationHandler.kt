/*
 * Checks that a flow's class can be loaded by name, and throws FlowUnavailableException if it
 * cannot. It then asks the menu view model to show the menu. If the context is not a
 * MenuBaseActivity, nothing happens after the check.
 */
package app.navigation.launcher

import android.content.Context
import android.os.Bundle
import app.flow.FlowUnavailableException
import app.logging.Logger
import app.navigation3.Flow as ActivityFlow
import app.navigation3.FlowNavigator
import app.logging.logTag
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity

/**
 * Checks that the flow's class is present, then lets the menu navigate.
 */
class FlowNavigationHandler(private val context: Context) : FlowNavigator {

    override fun navigate(
        flow: ActivityFlow,
        extras: Bundle?
    ) {
        try {
            Class.forName(flow.className)
        } catch (e: ClassNotFoundException) {
            val message = "Flow for class name : ${flow.className} is unavailable."
            Logger.error(logTag(this), message, e)
            // The cause is logged here because the thrown exception carries only the message.
            throw FlowUnavailableException(message)
        }

        (context as? MenuBaseActivity<*>)
            ?.menuViewModel
            ?.goToMenu()
    }
}
