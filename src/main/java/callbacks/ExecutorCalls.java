package callbacks;

/**
 * A call whose callbacks run on an executor; only the dispatching callback's outer call is read
 * (by StoreLinkRunnable's merged variants).
 */
public final class ExecutorCalls {
    public static final class ExecutorCall {
        public static final class DispatchingCallback {
            public final Object outer;

            public DispatchingCallback(Object outer) {
                this.outer = outer;
            }
        }
    }
}
