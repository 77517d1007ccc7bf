package compat;

import android.content.Context;

/**
 * Context calls of newer API levels.
 */
public final class ContextHelper {
    /** One object to synchronize on; it holds no state. */
    public static final Object lock = new Object();

    private ContextHelper() {
    }

    /** Calls available from API 24. */
    public static final class Api24 {
        private Api24() {
        }

        /** A context whose storage is the device-protected one. */
        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }
}
