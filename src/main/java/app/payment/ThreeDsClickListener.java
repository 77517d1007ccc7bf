/*
 * A click handler switched on the kind code it is given. Kind 0 runs an optional callback and then
 * dismisses a ConfirmationDialog. Every other kind passes the button, the activity and the clicked
 * view to ChallengeActivity.j.
 */
package app.payment;

import android.view.View;

import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import dialogs.CompatDialog;
import functions.Callback0;
import runtime.RuntimeChecks;

public final class ThreeDsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A Callback0 for kind 0, or a ThreeDS2Button otherwise.
     */
    public final Object target;
    /**
     * A ConfirmationDialog for kind 0, or a ChallengeActivity otherwise.
     */
    public final Object owner;

    public ThreeDsClickListener(Object target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Callback0 callback = (Callback0) this.target;
                    ConfirmationDialog confirmationDialog = (ConfirmationDialog) this.owner;
                    RuntimeChecks.checkParameterNotNull(confirmationDialog, "this$0");
                    // A null callback only skips the action; the dismiss still runs.
                    if (callback != null) {
                        callback.invoke();
                    }
                    CompatDialog dialog = confirmationDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            // Catches every kind other than 0, negative values included.
            default:
                ChallengeActivity.j((ThreeDS2Button) this.target, (ChallengeActivity) this.owner, view);
                return;
        }
    }
}
