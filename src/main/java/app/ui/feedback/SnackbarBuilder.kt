/*
 * Holds the settings for one snackbar in mutable properties: text as a resource id or a string,
 * action label and click callback, duration, anchor, container and swipe flag. SnackbarCallback
 * reads onShown and onDismissed from it when the bar appears or closes.
 */
package app.ui.feedback

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarBuilder(
    val context: Context,
    var duration: BannerDuration? = null,
    var anchorView: View? = null,
    var swipeable: Boolean = true,
    var container: View? = null,
    var messageRes: Int? = null,
    var message: String? = null,
    var actionRes: Int? = null,
    var actionText: String? = null,
    var onAction: (() -> Unit)? = null,
    var onShown: (() -> Unit)? = null,
    var onDismissed: ((reason: DismissReason) -> Unit)? = null,
) {
    var snackbar: Snackbar? = null

    /**
     * Behavior whose canSwipeDismissView check answers false for every child view.
     */
    class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean {
            return false
        }
    }

    /**
     * SnackbarCallback picks one of these from the dismiss event code.
     */
    enum class DismissReason {
        USER_DISMISSED,
        APP_DISMISSED,
    }
}
