/*
 * Single result callback with two branches chosen by kind. Kind 0 passes the receiver and a
 * CollectBankAccountResult to CollectBankAccountLauncher.Companion.b. Any other kind sends an
 * AddPaymentMethodActivityStarter.Result to the receiving PaymentMethodsActivity. The receiver and
 * result are cast to the branch's types, so a mismatched pair fails when the result arrives.
 */
package app.payments.result;

import androidx.activity.result.ActivityResultCallback;

import com.stripe.android.payments.bankaccount.CollectBankAccountLauncher;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResult;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;

import gw.l_2;

public final class ActivityResultAdapter implements ActivityResultCallback {
    public final int kind;

    public final Object receiver;

    public ActivityResultAdapter(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                CollectBankAccountLauncher.Companion.b((l_2) receiver, (CollectBankAccountResult) obj);
                return;
            default:
                ((PaymentMethodsActivity) receiver).onAddPaymentMethodResult$payments_core_release((AddPaymentMethodActivityStarter.Result) obj);
                return;
        }
    }
}
