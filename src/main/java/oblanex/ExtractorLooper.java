/*
 * Holds the collaborators of the extraction loop, namely the pack store, state store, extractor,
 * mover, handlers and notifier. It marks a failed session in the pack store and hands off error
 * dispatch to the store's own submit path.
 */
package oblanex;

import internal.Lazy;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {
    public static final androidx.compose.ui.platform.v0_2 LOGGER = new androidx.compose.ui.platform.v0_2("ExtractorLooper", 3);
    public final PackStore packStore;
    public final Lazy verifierProvider;
    public final PackStateStore extractorState;
    public final FileExtractor fileExtractor;
    public final FileMover fileMover;
    public final ResultHandler resultHandler;
    public final CompletionHandler completionHandler;
    public final FailureHandler failureHandler;
    public final Notifier notifier;
    /**
     * Starts false; the shown code never changes it.
     */
    public final AtomicBoolean running;

    public ExtractorLooper(PackStore packStore, Lazy verifierProvider, PackStateStore extractorState, FileExtractor fileExtractor, FileMover fileMover, ResultHandler resultHandler, CompletionHandler completionHandler, FailureHandler failureHandler, Notifier notifier) {
        this.packStore = packStore;
        this.verifierProvider = verifierProvider;
        this.extractorState = extractorState;
        this.fileExtractor = fileExtractor;
        this.fileMover = fileMover;
        this.resultHandler = resultHandler;
        this.completionHandler = completionHandler;
        this.failureHandler = failureHandler;
        this.notifier = notifier;
        this.running = new AtomicBoolean(false);
    }

    /**
     * Sets the pack of session i to status 5 while holding the store's lock, then submits an
     * ErrorDispatch for the same session. An AssetPackException from either step is caught and
     * logged with the original exception's message, so the caller never sees it.
     */
    public final void handleError(int i, Exception exc) {
        try {
            PackStore packStore = this.packStore;
            Objects.requireNonNull(packStore);
            // unlock sits in finally so the store lock is released even when getSession throws,
            // before the exception reaches the outer catch.
            try {
                packStore.lock.lock();
                packStore.getSession(i).pack.status = 5;
            } finally {
                packStore.lock.unlock();
            }
            // Submitted after the lock is released, so the dispatch does not run with this method
            // still holding the store lock.
            packStore.submit(new ErrorDispatch(packStore, i));
        } catch (AssetPackException assetPackException) {
            LOGGER.m("Error during error handling: %s", exc.getMessage());
        }
    }
}
