/*
 * Click handler for a ConfirmationWithCheckboxDialog button: it passes the checkbox's checked
 * state to an optional callback, then dismisses the owning dialog.
 */
package app.payment;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final CheckBox checkBox;
    public final ConfirmationWithCheckboxDialog owner;

    public CheckBoxClickListener(Function1 callback, CheckBox checkBox, ConfirmationWithCheckboxDialog confirmationWithCheckboxDialog) {
        this.callback = callback;
        this.checkBox = checkBox;
        this.owner = confirmationWithCheckboxDialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 action = this.callback;
        CheckBox box = this.checkBox;
        ConfirmationWithCheckboxDialog checkboxDialog = this.owner;
        Intrinsics.checkNotNullParameter(checkboxDialog, "this$0");
        // A null callback is allowed; the dialog is still dismissed.
        if (action != null) {
            // The state is read at click time, so it reflects whatever the user toggled before
            // pressing the button.
            action.invoke(box.isChecked());
        }
        // The dismiss comes after the callback, so the callback runs while the dialog is still
        // showing; a null dialog skips it.
        AlertDialog dialog = checkboxDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
