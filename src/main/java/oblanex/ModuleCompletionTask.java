/*
 * Runnable that updates one pack's module status within one session through PackDirectory, and
 * logs instead of throwing if that update fails.
 */
package oblanex;

import common.PackException;

import java.util.Objects;

public final class ModuleCompletionTask implements Runnable {
    public final PackDirectory directory;
    public final int sessionId;
    public final String packName;

    @Override // java.lang.Runnable
    public final void run() {
        PackDirectory packDirectory = this.directory;
        int sessionId = this.sessionId;
        String packName = this.packName;
        Objects.requireNonNull(packDirectory);
        try {
            packDirectory.updateModuleStatus(sessionId, packName, 4);
        } catch (PackException e) {
            PackDirectory.LOGGER.error("notifyModuleCompleted failed", e);
        }
    }

    public ModuleCompletionTask(PackDirectory packDirectory, int sessionId, String packName) {
        this.directory = packDirectory;
        this.sessionId = sessionId;
        this.packName = packName;
    }
}
