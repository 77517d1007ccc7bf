package callbacks;

/**
 * The callback a dispatched call reports its failure to (R8 merged Retrofit's executor-callback
 * dispatch into StoreLinkRunnable).
 */
public interface ResponseCallback {
    void onError(Object call, Throwable error);
}
