package app.payment;

import android.content.DialogInterface;

import runtime.RuntimeChecks;

/**
 * Forwards a cancel of the dialog to its cancel callback.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmationDialog owner;

    public DialogCancelListener(ConfirmationDialog confirmationDialog) {
        this.owner = confirmationDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ConfirmationDialog dialog = this.owner;
        RuntimeChecks.checkParameterNotNull(dialog, "this$0");
        // onCancelCallback must be set, or this throws.
        dialog.onCancelCallback.invoke();
    }
}
