/*
 * Forwards a cancel of the checkbox dialog to the owning ConfirmationWithCheckboxDialog's
 * onCancelCallback.
 */
package app.payment;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmationWithCheckboxDialog owner;

    public SheetCancelListener(ConfirmationWithCheckboxDialog confirmationWithCheckboxDialog) {
        this.owner = confirmationWithCheckboxDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ConfirmationWithCheckboxDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // It is invoked with no null check, so the owner must set onCancelCallback before the
        // dialog can be cancelled.
        dialog.onCancelCallback.invoke();
    }
}
