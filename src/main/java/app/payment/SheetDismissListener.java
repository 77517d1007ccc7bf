package app.payment;

import android.content.DialogInterface;

import functions.Callback0;
import runtime.RuntimeChecks;

/**
 * Runs the given callback when the checkbox dialog is dismissed.
 */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final Callback0 callback;

    public SheetDismissListener(Callback0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Callback0 action = this.callback;
        // Throws if no callback was given.
        RuntimeChecks.checkParameterNotNull(action, "$it");
        action.invoke();
    }
}
