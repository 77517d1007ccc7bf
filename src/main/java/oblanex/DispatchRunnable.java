/*
 * Runnable that carries one deferred call and picks its target by an integer kind, so one class
 * can be posted to a handler for either state updates or failure reports.
 */
package oblanex;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 delivers a pack state to the state manager; any other kind reports a failure,
        // unpacking name, code and message from FailureArgs. Mismatched target or argument types
        // fail with ClassCastException.
        switch (this.kind) {
            case 0:
                ((PackStateManager) this.target).notifyState((AssetPackState)this.argument);
                break;
            default:
                FailureHandler handler = (FailureHandler)this.target;
                FailureArgs args = (FailureArgs)this.argument;
                handler.listener.report(args.name, args.code, args.message);
                break;
        }
    }
}
