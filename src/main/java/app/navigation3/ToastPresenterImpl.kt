package app.navigation3

import android.widget.Toast
import app.activity.ActivityProvider

/**
 * Shows the message as a short toast on the current activity, or on the application when none is
 * on top.
 */
class ToastPresenterImpl(
    private val activityProvider: ActivityProvider,
) : ToastPresenter {
    override fun showMessage(message: String) {
        Toast.makeText(activityProvider.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
