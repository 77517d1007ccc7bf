/*
 * Runnable that either navigates the history coordinator up or calls c() on an
 * androidx.emoji2.text.j_2.b_2 target, chosen by seed.
 */
package app.history.navigation;

import androidx.navigation.NavController;

public final class PopBackRunnable implements Runnable {
    public final Object target;
    public final int seed;

    public PopBackRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        // Seeds 0 and 1 behave the same; every other seed expects target to be the j_2.b_2
        // instance, or the cast throws ClassCastException.
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                // A missing controller skips navigation without error.
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            case 1: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            default:
                ((androidx.emoji2.text.j_2.b_2) this.target).c();
                break;
        }
    }
}
