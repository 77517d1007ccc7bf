// Stands in for Google Play Instant's client library (com.google.android.instantapps:instantapps, not
// served here), which Stripe's SDK asks whether the app runs as an instant app: this app is installed
// from its package, never run as an instant app, so the answer is no.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return false;
    }
}
