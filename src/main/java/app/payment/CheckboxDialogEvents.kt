package app.payment

import android.content.Context
import app.di.DialogBase
import com.vip.taxi.R

/**
 * Shows a dialog event that carries a checkbox (a [DialogBase]) as [ConfirmationWithCheckboxDialog],
 * as the app's dialog observer does: its texts, OK where it names no positive button, and its actions
 * (the positive one is told whether the box is ticked).
 */
fun Context.showCheckboxDialog(event: DialogBase) {
    ConfirmationWithCheckboxDialog(
        context = this,
        iconResource = event.iconRes,
        title = event.titleString,
        titleResource = event.titleRes,
        message = event.messageString,
        messageResource = event.messageRes,
        positiveButtonTextResource = event.positiveButtonRes ?: R.string.dialog_button_ok,
        negativeButtonTextResource = event.negativeButtonRes,
        checkboxTextResource = event.checkboxTextRes,
        positiveCallback = event.positiveAction,
        negativeCallback = event.negativeAction,
        onCancelCallback = event.onCancel,
        onDismissCallback = event.onDismiss
    ).dialog?.show()
}
