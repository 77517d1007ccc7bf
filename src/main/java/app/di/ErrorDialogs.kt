/*
 * Extension that builds a MessageDialog from a DialogEvent2 and shows it, forwarding the positive
 * button, dismiss and negative events to the event's optional callbacks; JvmName lets Java callers
 * reach it as ErrorDialogs.showErrorDialog(context, dialog).
 */
@file:JvmName("ErrorDialogs")

package app.di

import android.content.Context
import app.dialog.MessageDialog
import com.vip.taxi.R

fun Context.showErrorDialog(
    dialog: DialogEvent2
) {
    val onShowAction: () -> Unit = { dialog.onShown?.invoke() }
    // The button label falls back to the generic OK string when the event supplies no button
    // resource.
    val messageDialog = MessageDialog(
        context = this,
        title = dialog.title,
        titleRes = dialog.titleRes,
        messageRes = dialog.messageRes,
        message = dialog.message,
        positiveRes = dialog.buttonRes ?: R.string.dialog_button_ok,
        positiveCallback = { dialog.positiveAction?.invoke() },
        dismissCallback = { dialog.onDismiss?.invoke() },
        cancelable = dialog.cancelable,
        onNegative = { dialog.onCancel?.invoke() }
    )
    // The show callback runs once right before the dialog is displayed.
    onShowAction()
    messageDialog.dialog.show()
}
