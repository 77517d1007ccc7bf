/*
 * Thread factory whose threads all carry the same fixed name; like any new Thread, daemon status
 * and priority come from the creating thread.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory {
    public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
