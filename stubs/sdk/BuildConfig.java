// Stands for the observability SDK module's build-generated BuildConfig (not in the tree): only the
// constant logging.LogLevelFilter reads. Its callers log at android.util.Log.DEBUG, so that level
// is the threshold, and every message they log passes.
package sdk;

public final class BuildConfig {
    public static final int ANDROID_LOG_LEVEL = android.util.Log.DEBUG;

    private BuildConfig() {
    }
}
