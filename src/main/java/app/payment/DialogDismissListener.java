/*
 * Runs a stored callback each time the dialog is dismissed, whatever caused the dismiss.
 */
package app.payment;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function0<Unit> callback;

    public DialogDismissListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> action = this.callback;
        // A null callback is only caught here, when the dismiss happens, not when the listener is
        // built.
        Intrinsics.checkNotNullParameter(action, "$it");
        action.invoke();
    }
}
