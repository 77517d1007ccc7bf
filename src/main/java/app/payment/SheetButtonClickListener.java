/*
 * Click handler for a ConfirmationWithCheckboxDialog button that takes no checkbox state: it runs
 * an optional callback, then dismisses the dialog if it exists.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SheetButtonClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final ConfirmationWithCheckboxDialog owner;

    public SheetButtonClickListener(Function0 callback, ConfirmationWithCheckboxDialog confirmationWithCheckboxDialog) {
        this.callback = callback;
        this.owner = confirmationWithCheckboxDialog;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = this.callback;
        ConfirmationWithCheckboxDialog checkboxDialog = this.owner;
        Intrinsics.checkNotNullParameter(checkboxDialog, "this$0");
        // A null callback still leads to the dismiss below.
        if (action != null) {
            action.invoke();
        }
        // The dismiss comes after the action, so the action runs while the dialog is still
        // showing; a null dialog is skipped.
        AlertDialog dialog = checkboxDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
