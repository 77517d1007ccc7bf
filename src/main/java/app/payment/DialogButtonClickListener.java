package app.payment;

import android.view.View;

import dialogs.CompatDialog;
import functions.Callback0;
import runtime.RuntimeChecks;

/**
 * Runs a button's optional callback and then dismisses the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Callback0 callback;
    public final ConfirmationDialog owner;

    public DialogButtonClickListener(Callback0 callback, ConfirmationDialog confirmationDialog) {
        this.callback = callback;
        this.owner = confirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        Callback0 action = this.callback;
        ConfirmationDialog confirmationDialog = this.owner;
        RuntimeChecks.checkParameterNotNull(confirmationDialog, "this$0");
        if (action != null) {
            action.invoke();
        }
        // Dismissal happens after the callback and is skipped only when no dialog exists.
        CompatDialog dialog = confirmationDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
