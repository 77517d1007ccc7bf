package app.payment;

import android.view.View;

import dialogs.CompatDialog;
import functions.Callback0;
import runtime.RuntimeChecks;

/**
 * Runs a button's optional callback and then dismisses the checkbox dialog.
 */
public final class SheetButtonClickListener implements View.OnClickListener {
    public final Callback0 callback;
    public final ConfirmationWithCheckboxDialog owner;

    public SheetButtonClickListener(Callback0 callback, ConfirmationWithCheckboxDialog confirmationWithCheckboxDialog) {
        this.callback = callback;
        this.owner = confirmationWithCheckboxDialog;
    }

    @Override
    public final void onClick(View view) {
        Callback0 action = this.callback;
        ConfirmationWithCheckboxDialog checkboxDialog = this.owner;
        RuntimeChecks.checkParameterNotNull(checkboxDialog, "this$0");
        if (action != null) {
            action.invoke();
        }
        // Dismissal comes after the callback, so the callback still sees the dialog open.
        CompatDialog dialog = checkboxDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
