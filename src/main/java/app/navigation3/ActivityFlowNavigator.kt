/*
 * Starts the activity a Flow names, loading its class by name at runtime and turning the Flow's
 * clear options into Intent flags. newTaskFlag is evaluated on each navigate call. When it is
 * true, the intent gets NEW_TASK, plus CLEAR_TASK if requested, and clearTop is not applied. When
 * it is false, clearTop and clearTask map to CLEAR_TOP and CLEAR_TASK. A given bundle is added as
 * extras.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import app.flow.FlowUnavailableException
import app.logging.logTag
import app.logging.AppLogger

class ActivityFlowNavigator(
    private val context: Context,
    private val newTaskFlag: () -> Boolean,
) : FlowNavigator {
    override fun navigate(flow: Flow, bundle: Bundle?) {
        try {
            Class.forName(flow.className).let { activityClass ->
                Intent().setClass(context, activityClass).also { intent ->
                    if (newTaskFlag()) {
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        if (flow.clearTask) {
                            intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    } else {
                        if (flow.clearTop) {
                            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        if (flow.clearTask) {
                            intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    }
                    bundle?.let { intent.putExtras(it) }
                    context.startActivity(intent)
                }
            }
        } catch (e: ClassNotFoundException) {
            // Only a missing class is caught here: it is logged and rethrown as
            // FlowUnavailableException with the class name in the message. Anything startActivity
            // throws propagates unchanged.
            val message = "Flow for class name : ${flow.className} is unavailable."
            AppLogger.error(logTag(), message, e)
            throw FlowUnavailableException(message)
        }
    }
}
