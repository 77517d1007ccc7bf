package app.di

import android.content.Context
import app.dialog.MessageDialog
import com.vip.taxi.R

/**
 * Shows the dialog built from the model. The positive button falls back to the OK label when
 * buttonRes is null.
 */
fun Context.showErrorDialog(
    dialog: DialogModel
) {
    val onShowAction: () -> Unit = { dialog.onShown?.invoke() }
    val messageDialog = MessageDialog(
        context = this,
        titleString = dialog.title,
        titleResId = dialog.titleRes,
        messageResId = dialog.messageRes,
        messageString = dialog.message,
        positiveButtonTextResId = dialog.buttonRes ?: R.string.dialog_button_ok,
        onPositiveButtonClick = { dialog.positiveAction?.invoke() },
        onDismissAction = { dialog.onDismiss?.invoke() },
        setCancelable = dialog.cancelable,
        onShowAction = onShowAction,
        onCancelAction = { dialog.onCancel?.invoke() }
    )
    // The show callback runs once right before the dialog is displayed.
    onShowAction()
    // If MessageDialog exposes no dialog, nothing is displayed, but onShown has already run.
    messageDialog.dialog?.show()
}
