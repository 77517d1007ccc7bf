package dialogs

import android.content.Context
import com.vip.taxi.R
import navigation.Destination
import navigation.ErrorDialog

/** An error dialog with the backend's message, or the generic one without it. */
fun errorDialog(message: String?, context: Context, title: String?, onRetry: () -> Unit): Destination =
    ErrorDialog(message ?: context.getString(R.string.generic_error_subtitle), title, onRetry)
