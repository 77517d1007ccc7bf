// Stands in for Google Pay's Play services wallet (play-services-wallet, not served): the payment data
// Google Pay would return, as JSON.
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
