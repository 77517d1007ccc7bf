// Stands in for Google Pay's Play services wallet (play-services-wallet, not served): the real helper
// opens the Google Pay sheet and returns its answer to the activity under the request code; here a
// failed task (the stand-in never pays) opens nothing and the activity gets no result.
package com.google.android.gms.wallet;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
