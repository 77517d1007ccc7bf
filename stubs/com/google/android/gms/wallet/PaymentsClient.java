// Stands in for Google Pay's Play services wallet (play-services-wallet, not served; Google Pay is a
// billing service): the device is not ready to pay unless a test's own call says it is
// (setReadyToPayForTest), and no payment data is ever handed out.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyToPay = false;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests: whether Google Pay answers ready from now on. */
    public static void setReadyToPayForTest(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not available (environment " + environment + ")"));
    }
}
