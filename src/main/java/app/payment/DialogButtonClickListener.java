/*
 * Click handler for a ConfirmationDialog button: it runs an optional no-argument callback, then
 * dismisses the dialog if one has been built.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final ConfirmationDialog owner;

    public DialogButtonClickListener(Function0 callback, ConfirmationDialog confirmationDialog) {
        this.callback = callback;
        this.owner = confirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = this.callback;
        ConfirmationDialog confirmationDialog = this.owner;
        Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
        // A null callback only skips the action; the dismiss below still happens.
        if (action != null) {
            action.invoke();
        }
        // The order is action first, then dismiss; a dialog that was never created is left alone.
        AlertDialog dialog = confirmationDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
