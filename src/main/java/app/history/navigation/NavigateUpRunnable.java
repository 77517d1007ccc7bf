/*
 * Runnable that moves the history coordinator's controller up one level, doing nothing if the
 * controller is absent at run time.
 */
package app.history.navigation;

import androidx.navigation.NavController;

public final class NavigateUpRunnable implements Runnable {
    public final HistoryCoordinatorImpl host;

    public NavigateUpRunnable(HistoryCoordinatorImpl historyCoordinatorImpl) {
        this.host = historyCoordinatorImpl;
    }

    @Override
    public final void run() {
        NavController controller = this.host.getNavigationController();
        if (controller != null) {
            controller.navigateUp();
        }
    }
}
