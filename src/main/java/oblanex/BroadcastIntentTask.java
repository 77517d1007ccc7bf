/*
 * Runnable that, when run, has the pack directory's broadcaster send the stored intent using the
 * directory's context, so the send happens whenever something runs the task.
 */
package oblanex;

import android.content.Intent;

public final class BroadcastIntentTask implements Runnable {
    public final PackDirectory directory;
    public final Intent intent;

    @Override // java.lang.Runnable
    public final void run() {
        PackDirectory packDirectory = this.directory;
        Intent intent = this.intent;
        packDirectory.broadcaster.send(packDirectory.context, intent);
    }

    public BroadcastIntentTask(PackDirectory packDirectory, Intent intent) {
        this.directory = packDirectory;
        this.intent = intent;
    }
}
