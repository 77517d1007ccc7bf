/*
 * Runnable that performs one of two unrelated actions, chosen by the variant given to the
 * constructor. It keeps its arguments as untyped fields, and run() casts them back to the types
 * that variant needs.
 */
package app.navigation.launcher;

import callbacks.ExecutorCalls;
import callbacks.ResponseCallback;

import app.di.DeprecationNoticeErrorEvent;
import app.di.ErrorDialogs;

// Runs one of several merged actions, picked by variant.
public final class StoreLinkRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public StoreLinkRunnable(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                androidx.appcompat.app.AppCompatActivity activityContext = (androidx.appcompat.app.AppCompatActivity) this.first;
                LauncherFlowCoordinatorImpl coordinator = (LauncherFlowCoordinatorImpl) this.second;
                String storeUrl = (String) this.third;
                // Variant 0 expects first to be the activity, second the coordinator and third the
                // store URL. The dialog event pairs an immediate launcher built from all three
                // with a delay launcher built from the coordinator alone.
                ErrorDialogs.showErrorDialog(activityContext, new DeprecationNoticeErrorEvent(new DeprecationNoticeLauncher(coordinator, activityContext, storeUrl), new DeprecationNoticeDelayLauncher(coordinator)));
                return;
            // Any variant other than 0 lands here. first must be a DispatchingCallback, second a
            // ResponseCallback and third a Throwable, or the casts throw ClassCastException.
            default:
                ((ResponseCallback) this.second).onError(((ExecutorCalls.ExecutorCall.DispatchingCallback) this.first).outer, (Throwable) this.third);
                return;
        }
    }
}
