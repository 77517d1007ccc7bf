package app.ui.feedback

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.j_2

class ActionClickHandler(
    private val snackbar: Snackbar,
    private val actionText: String?,
) : (String, () -> Unit) -> Snackbar {

    /**
     * The text parameter is ignored; the label and visibility come only from actionText given at
     * construction.
     */
    override fun invoke(text: String, action: () -> Unit): Snackbar {
        val listener = SnackbarActionListener(action, 0)
        // The first child of c must be a SnackbarContentLayout, or the cast throws
        // ClassCastException.
        val actionView: TextView = (snackbar.c.getChildAt(0) as SnackbarContentLayout).actionView
        // Null or empty actionText hides the action view, drops its click listener and sets v to
        // false.
        if (TextUtils.isEmpty(actionText)) {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.v = false
        } else {
            snackbar.v = true
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            actionView.setOnClickListener(j_2(snackbar, listener))
        }
        return snackbar
    }
}
