package app.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Provides a convenient way to show a [AlertDialog] with a message and positive button to dismiss.
 */
class MessageDialog(
    context: Context,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    message: String? = null,
    @StringRes positiveRes: Int? = null,
    positiveCallback: () -> Unit = {},
    dismissCallback: () -> Unit = {},
    cancelable: Boolean = true,
    val onNegative: () -> Unit = {},
    val onPositive: () -> Unit = {}
) {

    var dialog: AlertDialog

    /**
     * Show a dialog with a message and a button to dismiss. The button text can be provided by
     * literal String or by String res id. Same with title and message, if the res id is not
     * provided, then fallback to using the String provided.
     *
     * @param context Context
     * @param title String? to be use if res id is not provided
     * @param titleRes String res id to use as a title
     * @param messageRes String res id to use as the message
     * @param message String to be use if res id is not provided for message
     * @param positiveRes String res id to use for the button text
     * @param positiveCallback lambda to be invoked when the positive button is clicked
     * @param dismissCallback lambda to be invoked when the dialog is dismissed
     * @param cancelable Boolean
     */
    init {
        val dialogBuilder = AlertDialog.Builder(context)
        // A resource id wins over the literal title when both are given. The message below follows
        // the same rule.
        titleRes?.let {
            dialogBuilder.setTitle(titleRes)
        } ?: title?.let {
            dialogBuilder.setTitle(title)
        }

        dialogBuilder.setCancelable(cancelable)

        messageRes?.let {
            dialogBuilder.setMessage(messageRes)
        } ?: message?.let {
            dialogBuilder.setMessage(message)
        }

        // The button label comes only from a resource id. Without positiveRes the dialog has no
        // button at all.
        positiveRes?.let {
            dialogBuilder.setPositiveButton(positiveRes) { _, _ ->
                positiveCallback()
            }
        }

        dialogBuilder.setOnDismissListener {
            dismissCallback()
        }

        // Cancelling by back press or touching outside calls onNegative. The dialog is then
        // dismissed, so dismissCallback runs after it as well.
        dialogBuilder.setOnCancelListener {
            onNegative()
        }

        dialog = dialogBuilder.create()
    }
}
