/*
 * Runnable that installs the given NavGraph on the history coordinator's controller, with null
 * start arguments, when it runs.
 */
package app.history.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class GraphNavigationRunnable implements Runnable {
    public final NavGraph graph;
    public final HistoryCoordinatorImpl host;

    public GraphNavigationRunnable(HistoryCoordinatorImpl historyCoordinatorImpl, NavGraph graph) {
        this.host = historyCoordinatorImpl;
        this.graph = graph;
    }

    @Override
    public final void run() {
        NavController controller = this.host.getNavigationController();
        // With no controller the graph is not applied, and it is not kept for a later attempt.
        if (controller != null) {
            controller.setGraph(this.graph, null);
        }
    }
}
