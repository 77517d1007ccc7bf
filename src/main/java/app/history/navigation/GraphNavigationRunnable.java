package app.history.navigation;

import navigation.NavigationController;
import navigation.NavigationGraph;

public final class GraphNavigationRunnable implements Runnable {
    public final NavigationGraph graph;
    public final HistoryCoordinatorImpl host;

    public GraphNavigationRunnable(HistoryCoordinatorImpl historyCoordinatorImpl, NavigationGraph graph) {
        this.host = historyCoordinatorImpl;
        this.graph = graph;
    }

    @Override
    public final void run() {
        // The graph is set only when the host has a controller; otherwise the call does nothing.
        NavigationController controller = this.host.getNavigationController();
        if (controller != null) {
            controller.setGraph(this.graph, null);
        }
    }
}
