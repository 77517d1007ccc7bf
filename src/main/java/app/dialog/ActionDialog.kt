package app.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Provides a convenient way to show an [AlertDialog] with a custom message and action buttons.
 */
class ActionDialog(
    context: Context? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    positiveText: String? = null,
    @StringRes positiveRes: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeText: String? = null,
    @StringRes negativeRes: Int? = null,
    negativeCallback: (() -> Unit)? = null,
    cancelCallback: (() -> Unit)? = null,
    val onPositive: (() -> Unit)? = null,
    val onShown: (() -> Unit)? = null
) {

    var dialog: AlertDialog? = null

    /**
     * Builds a dialog with a message and action buttons when a context is given. The button texts
     * can be provided by literal String or by String res id. Same with title and message, if the
     * res id is not provided, then fallback to using the String provided.
     *
     * @param context Context? without which no dialog is built
     * @param title String? to be use if res id is not provided
     * @param titleRes String res id to use as a title
     * @param messageRes String res id to use as the message
     * @param message String to be use if res id is not provided for message
     * @param positiveRes String res id to use for the positive button text
     * @param positiveCallback lambda to be invoked when the positive button is clicked
     * @param negativeRes String res id to use for the negative button text
     * @param negativeCallback lambda to be invoked when the negative button is clicked
     * @param cancelCallback lambda to be invoked when the dialog is dismissed
     */
    init {

        // Without a context nothing is built and dialog stays null, so the dialog?.show() call in
        // show() does nothing.
        context?.let { c ->
            val dialogBuilder = AlertDialog.Builder(c)

            titleRes?.let {
                dialogBuilder.setTitle(it)
            } ?: title?.let { t ->
                dialogBuilder.setTitle(t)
            }

            messageRes?.let {
                dialogBuilder.setMessage(it)
            } ?: message?.let {
                dialogBuilder.setMessage(it)
            }

            // A resource id takes precedence over the literal text. With neither given, no
            // positive button is added.
            positiveRes?.let {
                dialogBuilder.setPositiveButton(it) { _, _ ->
                    positiveCallback?.invoke()
                }
            } ?: positiveText?.let {
                dialogBuilder.setPositiveButton(it) { _, _ ->
                    positiveCallback?.invoke()
                }
            }

            // Same precedence as the positive button: the resource id first, then the literal
            // text, otherwise no negative button.
            negativeRes?.let {
                dialogBuilder.setNegativeButton(it) { _, _ ->
                    negativeCallback?.invoke()
                }
            } ?: negativeText?.let {
                dialogBuilder.setNegativeButton(negativeText) { _, _ ->
                    negativeCallback?.invoke()
                }
            }

            onPositive?.let {
                dialogBuilder.setOnCancelListener {
                    dialog?.dismiss()
                }
            }

            cancelCallback?.let {
                // Runs on every dismissal, including after either button click or a cancel, not
                // only when the dialog is cancelled.
                dialogBuilder.setOnDismissListener {
                    cancelCallback.invoke()
                }
            }

            dialog = dialogBuilder.create()
        }
    }

    /**
     * Only call [show] if there is a Dialog to be shown. Created an instance of this class does NOT
     * guarantee that there will be a [Dialog] to be shown.
     */
    fun show() {
        onShown?.invoke()
        dialog?.show()
    }

}
