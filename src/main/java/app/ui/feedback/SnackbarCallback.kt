package app.ui.feedback

import com.google.android.material.snackbar.Snackbar

class SnackbarCallback(
    private val builder: SnackbarBuilder,
) : Snackbar.Callback() {
    /**
     * With onDismissed null, a dismissal has no effect here.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Events 0 and 1 count as dismissed by the user, everything else by the app.
        val reason = when (event) {
            0, 1 -> SnackbarBuilder.DismissReason.USER_DISMISSED
            else -> SnackbarBuilder.DismissReason.APP_DISMISSED
        }
        builder.onDismissed?.invoke(reason)
    }

    /**
     * With onShown null, showing has no effect here.
     */
    override fun onShown(transientBottomBar: Snackbar?) {
        builder.onShown?.invoke()
    }
}
