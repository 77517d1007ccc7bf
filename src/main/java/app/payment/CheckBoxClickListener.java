package app.payment;

import android.view.View;
import android.widget.CheckBox;

import dialogs.CompatDialog;
import functions.Callback1;
import runtime.RuntimeChecks;

/**
 * Sends the checkbox state to the callback, then dismisses the dialog.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final Callback1 callback;
    public final CheckBox checkBox;
    public final ConfirmationWithCheckboxDialog owner;

    public CheckBoxClickListener(Callback1 callback, CheckBox checkBox, ConfirmationWithCheckboxDialog confirmationWithCheckboxDialog) {
        this.callback = callback;
        this.checkBox = checkBox;
        this.owner = confirmationWithCheckboxDialog;
    }

    @Override
    public final void onClick(View view) {
        Callback1 action = this.callback;
        CheckBox box = this.checkBox;
        ConfirmationWithCheckboxDialog checkboxDialog = this.owner;
        RuntimeChecks.checkParameterNotNull(checkboxDialog, "this$0");
        if (action != null) {
            // The state is read at click time, before dismissal; the box must not be null.
            action.invoke(box.isChecked());
        }
        // The dialog is dismissed even when there is no callback.
        CompatDialog dialog = checkboxDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
