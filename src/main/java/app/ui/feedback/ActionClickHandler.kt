package app.ui.feedback

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

class ActionClickHandler(
    private val snackbar: Snackbar,
    private val actionText: String?,
) : (String, () -> Unit) -> Snackbar {

    /**
     * The text parameter is ignored; the label and visibility come only from actionText given at
     * construction.
     */
    override fun invoke(text: String, action: () -> Unit): Snackbar {
        val listener = View.OnClickListener { action() }
        // The first child of the view must be a SnackbarContentLayout, or the cast throws
        // ClassCastException.
        val actionView: TextView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        // Null or empty actionText hides the action view and drops its click listener; otherwise
        // setAction wires the listener, which also dismisses the snackbar.
        if (TextUtils.isEmpty(actionText)) {
            actionView.visibility = View.GONE
            snackbar.setAction(null, null)
        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            snackbar.setAction(actionText, listener)
        }
        return snackbar
    }
}
