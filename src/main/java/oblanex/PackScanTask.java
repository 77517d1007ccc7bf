/*
 * Background task that lists installed pack directories, keeps those whose resolved location has
 * an "assets" subdirectory, and gathers pack info for them. It hands that map to the pack splitter
 * to sync, then attaches a success listener that works with the storage and a failure listener,
 * both run on the manager's executor.
 */
package oblanex;

import tasks.FailureListenerEntry;
import tasks.SuccessListenerEntry;
import tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class PackScanTask implements Runnable {
    public final AssetPackManager manager;

    public PackScanTask(AssetPackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AssetPackManager assetManager = this.manager;
        PackSplitter packSplitter = (PackSplitter) assetManager.stateProvider.get();
        PackStorage storage = assetManager.storage;
        Objects.requireNonNull(storage);
        HashMap dirMap = new HashMap<>();
        HashMap packMap2 = new HashMap<>();
        try {
            // Only directories whose name resolves to a pack path are considered; names with no
            // path are skipped without logging.
            for (File dir : (ArrayList<File>) storage.getPackDirectories()) {
                PackRecord packRecord = null;
                String dest = storage.getPackPath(dir.getName());
                if (dest != null) {
                    File file = new File(dest, "assets");
                    // A pack whose resolved path has no assets directory is logged and left out,
                    // so it never reaches the sync map.
                    if (!file.isDirectory()) {
                        PackStorage.LOGGER.m("Failed to find assets directory: %s", file);
                    } else {
                        String path = file.getCanonicalPath();
                        packRecord = new PackRecord(0, dest, path);
                    }
                }
                if (packRecord != null) {
                    packMap2.put(dir.getName(), packRecord);
                }
            }
        } catch (IOException e) {
            PackStorage.LOGGER.m("Could not process directory while scanning installed packs: %s", e);
        }
        // The collected PackRecord values are only used for their keys here; each kept name is
        // mapped to storage.getPackInfo instead.
        for (String key : (Set<String>) packMap2.keySet()) {
            dirMap.put(key, storage.getPackInfo(key));
        }
        // The sync map may be empty, for example when no pack directory has an assets folder, and
        // is still passed to syncPacks.
        Task pendingTask = packSplitter.syncPacks(dirMap);
        pendingTask.listeners.add(new SuccessListenerEntry(
            (Executor) assetManager.executorProvider.get(),
            new PackListener(storage)
        ));
        // notifyListeners is called after each listener is added, first for the success listener
        // and then again for the failure listener.
        pendingTask.notifyListeners();
        Executor statsExecutor = (Executor) assetManager.executorProvider.get();
        PackCallback packCallback = PackCallback.INSTANCE;
        pendingTask.listeners.add(new FailureListenerEntry(statsExecutor, packCallback));
        pendingTask.notifyListeners();
    }
}
