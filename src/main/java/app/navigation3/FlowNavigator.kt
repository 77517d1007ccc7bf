/*
 * Launches a Flow, optionally passing a Bundle of extras along.
 */
package app.navigation3

import android.os.Bundle

interface FlowNavigator {
    fun navigate(flow: Flow, bundle: Bundle? = null)
}
