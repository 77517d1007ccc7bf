/*
 * Runnable that applies a state bundle through the pack store and, only when that succeeds,
 * publishes the matching AssetPackState on the state manager's handler and flushes the pack
 * splitter.
 */
package oblanex;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class PackStateNotifier implements Runnable {
    public final PackStateManager manager;
    public final Bundle bundle;
    public final AssetPackState state;

    public PackStateNotifier(PackStateManager manager, Bundle bundle, AssetPackState state) {
        this.manager = manager;
        this.bundle = bundle;
        this.state = state;
    }

    @Override
    public final void run() {
        PackStateManager stateManager = this.manager;
        Bundle bundle = this.bundle;
        AssetPackState state = this.state;
        PackStore store = stateManager.store;
        Objects.requireNonNull(store);
        // The store returns a boxed Boolean; a null result would throw on unboxing, and false
        // skips both notification and flush.
        if ((Boolean) store.submit(new androidx.compose.ui.platform.m2_2(store, bundle))) {
            // Posting moves notifyState onto the handler's thread rather than the thread running
            // this task; the flush below runs here without waiting for it.
            stateManager.handler.post(new DispatchRunnable(stateManager, state, 0));
            ((PackSplitter) stateManager.splitter.get()).flush();
        }
    }
}
