// Stands in for Google Pay's PaymentData (play-services-wallet, which can't be had here): the
// payment data a Google Pay sheet returns in its result intent, as JSON. Without Google Pay no
// sheet is ever shown, so no result carries any.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** The result intent's extra that carries the payment data's JSON. */
    public static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The payment data of a Google Pay result intent, or null when it carries none. */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    /** Payment data read back from its JSON. */
    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
