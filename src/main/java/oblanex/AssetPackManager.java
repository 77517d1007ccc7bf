/*
 * Holds the pack storage, a lazily resolved pack splitter, the pack state manager and a lazily
 * resolved executor. Turning it active updates the state manager's registration and may queue a
 * PackScanTask, which reads these same fields to scan installed packs off the calling thread.
 */
package oblanex;

import android.os.Handler;
import android.os.Looper;

import db.Clock;
import internal.Lazy;
import listeners.ListenerSet;

import java.util.concurrent.Executor;

public final class AssetPackManager {
    public static final androidx.compose.ui.platform.v0_2 LOGGER = new androidx.compose.ui.platform.v0_2("AssetPackManager", 3);
    public final PackStorage storage;
    public final Lazy stateProvider;
    public final PackStateManager stateManager;
    public final Lazy executorProvider;

    public AssetPackManager(
        PackStorage storage,
        Lazy stateProvider,
        PackStateManager stateManager,
        ListenerSet listeners,
        PackStore store,
        PackSettings settings,
        DialogModel dialogModel,
        Lazy executorProvider,
        Clock clock,
        PackVerifier aver
    ) {
        new Handler(Looper.getMainLooper());
        this.storage = storage;
        this.stateProvider = stateProvider;
        this.stateManager = stateManager;
        this.executorProvider = executorProvider;
    }

    public final void updateActiveState(boolean active) {
        boolean needsScan = false;
        PackStateManager stateManager = this.stateManager;
        // The receiver is sampled before registration is updated, so the check reflects whether
        // one existed before this call changed anything.
        synchronized (stateManager) {
            if (stateManager.receiver != null) {
                needsScan = true;
            }
        }
        // The flag is written and the registration updated within one hold of the state manager's
        // lock.
        synchronized (stateManager) {
            stateManager.enabled = active;
            stateManager.updateRegistration();
        }
        // Scan installed packs only when no receiver was registered before.
        if (active && !needsScan) {
            ((Executor) this.executorProvider.get()).execute(new PackScanTask(this));
        }
    }
}
