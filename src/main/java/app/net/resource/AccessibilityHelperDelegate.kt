package app.net.resource

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** Gives the host view the description to read out; a null description leaves it as is. */
class AccessibilityHelperDelegate(private val description: String?) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (description != null) info.contentDescription = description
    }
}
