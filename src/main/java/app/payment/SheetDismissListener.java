/*
 * Runs a stored callback each time the checkbox dialog is dismissed.
 */
package app.payment;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    public SheetDismissListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0 action = this.callback;
        // A null callback is caught only here, at dismiss time, not when the listener is built.
        Intrinsics.checkNotNullParameter(action, "$it");
        action.invoke();
    }
}
