/*
 * Runnable with three seed-selected steps: open the custom cancellation reason screen in history,
 * pop history back to its list, or open the communication language screen in profile.
 */
package app.history.navigation;

import com.vip.taxi.R;

import app.profile.ProfileController;

import androidx.navigation.NavController;

public final class ProfileNavigationRunnable implements Runnable {
    public final Object target;
    public final int seed;

    public ProfileNavigationRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        // Seeds 0 and 1 need a HistoryCoordinatorImpl target and any other seed needs a
        // ProfileController; a mismatch shows up as ClassCastException only when the runnable
        // runs.
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_history_action_history_confirmation_custom_cancellation_reason, null,
                            null);
                }
                break;
            }
            case 1: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    // Passing false for inclusive keeps the history list itself on the stack, for
                    // example list, details, reason pops back to list.
                    controller.popBackStack(R.id.nav_graph_history_list, false);
                }
                break;
            }
            default: {
                ProfileController profile = (ProfileController) this.target;
                NavController controller = profile.getNavigationController();
                // As in the other branches, a null controller makes this step a no-op.
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_profile_action_user_communication_language, null, null);
                }
                break;
            }
        }
    }
}
