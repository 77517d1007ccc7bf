package app.ui.feedback

import com.google.android.material.snackbar.Snackbar

class SnackbarCallback(
    private val builder: SnackbarBuilder,
) : Snackbar.a_2() {
    /**
     * With onDismissed null, a dismissal has no effect here.
     */
    override fun a(transientBottomBar: Any?, event: Int) {
        val snackbar = transientBottomBar as Snackbar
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
    override fun b(transientBottomBar: Any?) {
        val snackbar = transientBottomBar as Snackbar
        builder.onShown?.invoke()
    }
}
