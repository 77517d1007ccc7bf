/*
 * Forwards a cancel of the dialog, such as a back press, to the owning ConfirmationDialog's
 * onCancelCallback.
 */
package app.payment;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmationDialog owner;

    public DialogCancelListener(ConfirmationDialog confirmationDialog) {
        this.owner = confirmationDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ConfirmationDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The callback is invoked with no null check, so the owner must have it set before any
        // cancel happens.
        dialog.onCancelCallback.invoke();
    }
}
